/*
 * Shows the shopping cart as a RecyclerView of rows built from the app's JSON page config. Row
 * type 0 lists the cart lines, type 2 is an empty-cart placeholder and type 1 is any other
 * configured section, such as a slideshow or blog posts. The shared list behind
 * Constants.getCartDataArrayList() is the cart itself. Event handlers and the delete dialog
 * re-sort it, save it as JSON through UserHelper, refresh the rows and recompute totals in
 * setNetPayable. Checkout runs a stock check through CartPresenter, whose onResponse opens
 * InformationFragment only when every test passes; for one package name an address picked on a map
 * dialog is required first.
 */
package com.ixlero.ownsdk.UI.Dashboard.cart;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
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
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.gson.Gson;
import com.shopify.buy3.Storefront;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.AnnouncementData;
import com.ixlero.ownsdk.Data.BannerData;
import com.ixlero.ownsdk.Data.BlogArticle;
import com.ixlero.ownsdk.Data.Cart.AttributesOptionData;
import com.ixlero.ownsdk.Data.Cart.BillingData;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.CartParentData;
import com.ixlero.ownsdk.Data.Cart.CustomAttributesData;
import com.ixlero.ownsdk.Data.Cart.OptionData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.Cart.SelectOptions;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.Cart.VideoData;
import com.ixlero.ownsdk.Data.CheckoutModel;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.InstagramFeed;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.SearchPlacesData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.LineItem;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageOne.ProductPageOneFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageTwo.ProductPageTwoFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.ProductDetailFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.Products.ProductFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.SearchPlaceAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.SectionResponseListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.sub_collections.SubCollectionFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.SlideHeaderInterface;
import com.ixlero.ownsdk.UI.Dashboard.TreeCategoryFragment;
import com.ixlero.ownsdk.UI.Dashboard.blog.BlogArticleFragment;
import com.ixlero.ownsdk.UI.Dashboard.cart.Billing.BillingAdapter;
import com.ixlero.ownsdk.UI.Dashboard.cart.Information.InformationFragment;
import com.ixlero.ownsdk.UI.Dashboard.video.VideoFragment;
import com.ixlero.ownsdk.UI.Dashboard.wishlist.WishlistFragment;
import com.ixlero.ownsdk.UI.Register.LoginFragment;
import com.ixlero.ownsdk.UI.auth.AuthFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentCartBinding;
import com.ixlero.ownsdk.views_customs.CircleAnimationUtil;
import com.ixlero.ownsdk.views_customs.SingleShotLocationProvider;
import com.milezo.sdk.places.LngLat;
import com.milezo.sdk.places.OnSearchResult;
import com.milezo.sdk.places.Params;
import com.milezo.sdk.places.SearchManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CartFragment extends Fragment implements View.OnClickListener, CartAdapter.CartListener, BillingAdapter.BillingInterface, CartMvpView, OnMapReadyCallback, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveCanceledListener, GoogleMap.OnCameraIdleListener, SlideHeaderInterface, ProductListener {
    /**
     * View binding inflated in onCreateView. Every screen method reaches its views through it, so
     * all of them assume onCreateView has already run and the view has not been destroyed.
     */
    FragmentCartBinding cartBinding;
    /**
     * Adapter over the row list. initCartParent builds a new one each time it runs, including
     * after a location update, and the asynchronous section callbacks in getDataFromJson hand it
     * the reordered list through setData.
     */
    CartParentAdapter cartParentAdapter;
    CartPresenter cartPresenter;
    /**
     * Views of the map dialog's layout, assigned only when mapDialog builds it. They stay null
     * before the first dialog opens, which is why the map callbacks and checkLocationOnMove test
     * them for null before use.
     */
    TextView continue_btn, currentAddressTv, currentCityTv;
    /**
     * The pin kept at the camera centre. onMapReady adds one only while markerOptions is null, and
     * the dialog's dismiss listener nulls both, so each newly opened dialog gets exactly one fresh
     * marker instead of stacking pins.
     */
    Marker markerCenter;
    MarkerOptions markerOptions;
    /**
     * Assigned in onMapReady and never cleared, so it is null only until the first map is ready;
     * every location and search callback checks it before moving the camera.
     */
    GoogleMap googleMap;
    /**
     * Rows of the screen in display order. getDataFromJson replaces the list instance, and the
     * refresh handlers flip a row between type 0 and type 2 as the cart fills or empties, leaving
     * type 1 rows in place.
     */
    ArrayList<CartParentData> cartParentDataArrayList = new ArrayList<>();
    ArrayList<String> otherCityTags = new ArrayList<>();
    /**
     * showLoadingDialog stores a new instance in loadingDialog on every call and loadingDismiss
     * closes only the one currently held; mapDialog is likewise rebuilt on each call of
     * mapDialog().
     */
    Dialog loadingDialog, mapDialog;
    /**
     * Sum of price times quantity over the cart before any discount or delivery row. setNetPayable
     * writes it, onResponse compares it with the minimum order amount and passes it to
     * InformationFragment.
     */
    float checkOrderAmount = 0.0f;
    /**
     * Chooses the footer: the default 1 shows checkoutDesignTwo and 0 shows checkoutDesignOne.
     * getDataFromJson maps footer_design "1" to 0 and "2" to 1, and initViews applies it only
     * after that method has run.
     */
    int bottomCheckoutDesign = 1;
    /**
     * Set before opening the map when the saved address has "0" coordinates or an empty street.
     * fillSearchAddress then, for a logged-in user, copies the saved street lines onto the newly
     * picked point and clears the flag.
     */
    boolean isSelectedAddress = false;
    /**
     * True from the start of a camera move until checkLocationOnMove(true) runs again. While it is
     * true the confirm button's click does nothing, so an address is never stored for a pin that
     * is still moving.
     */
    boolean isUserMapScrolling = false;
    MapView mMapView;
    /**
     * Search list pieces used only when map_search_api_type is "2"; tplSearchLocation fills the
     * adapter and sizes searchPlaceLayout to the number of results.
     */
    SearchPlaceAdapter searchPlaceAdapter;
    LinearLayout searchPlaceLayout;

    /**
     * Results of the latest place search. tplSearchLocation replaces it with a new list for each
     * request, and the text watcher clears it when the search field empties.
     */
    ArrayList<SearchPlacesData> searchPlacesDataArrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        cartBinding = FragmentCartBinding.inflate(inflater, container, false);
        // The presenter holds this fragment as its CartMvpView; stock-check results come back
        // through onResponse, onHideProgress and onFailure, possibly off the main thread.
        cartPresenter = new CartPresenter(this);
        // Row building and styling are deferred by 500 ms on a handler bound to the calling
        // thread's looper, so the root is returned at once and appears without rows until this
        // task runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment can be detached during the delay; the setup below needs an activity
                // for resources, layout managers and the adapter, so it is skipped entirely in
                // that case.
                if (getActivity() == null) {
                    return;
                }
                // initCartParent must run before initViews, because initViews reaches
                // getDataFromJson, which calls setData on the adapter created in initCartParent
                // and would otherwise hit a null adapter.
                initCartParent();
                initViews();
                // Ten case and spacing variants of one phrase are appended to otherCityTags each
                // time this delayed task runs.
                otherCityTags.add("other city");
                otherCityTags.add("Other City");
                otherCityTags.add("other City");
                otherCityTags.add("Other city");
                otherCityTags.add("other cities");
                otherCityTags.add("other Cities");
                otherCityTags.add("Other cities");
                otherCityTags.add("Other Cities");
                otherCityTags.add("othercities");
                otherCityTags.add("OtherCities");
            }
        }, 500);

        return cartBinding.getRoot();
    }

    /**
     * Posts a NotifyService event carrying "start" when the shared cart has at least one line and
     * "stop" when it is empty; the event's subscribers decide what starting or stopping means.
     */
    private void checkNotifyService() {
        if (Constants.getCartDataArrayList().size() > 0) {
            startNotifyService();
        } else {
            stopNotifyService();
        }
    }

    private void startNotifyService() {
        Event.NotifyService notifyService = new Event.NotifyService("start");
        GlobalBus.getBus().post(notifyService);
    }

    private void stopNotifyService() {
        Event.NotifyService notifyService = new Event.NotifyService("stop");
        GlobalBus.getBus().post(notifyService);
    }

    /**
     * Creates a fresh row list and a new adapter over it. The adapter receives this fragment three
     * times, once for each of its callback roles. The item animator is removed so the frequent
     * notifyItemChanged calls redraw rows in place without the default change fade.
     */
    private void initCartParent() {
        cartParentDataArrayList = new ArrayList<>();
        cartBinding.cartRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        cartParentAdapter = new CartParentAdapter(getActivity(), cartParentDataArrayList, this, this, this);
        cartBinding.cartRv.setAdapter(cartParentAdapter);
        cartBinding.cartRv.setItemAnimator(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration runs on every resume but is guarded, because the event bus rejects a second
        // registration of the same subscriber. It is undone only in onDestroyView, so events keep
        // arriving while the fragment is paused or covered by a child screen.
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view goes away stops subscriber methods from touching a
        // destroyed binding; location updates are removed for the same reason, since their
        // listener moves the map camera.
        if (GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().unregister(this);
        }
        stopLocationUpdates();
        super.onDestroyView();
    }

    /**
     * Removes locationListener from the system location service. It is called from onDestroyView
     * and from the map dialog's dismiss listener, whether or not updates were requested in
     * between.
     */
    private void stopLocationUpdates() {
        if (getActivity() != null) {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                locationManager.removeUpdates(locationListener);
            }
        }
    }

    @Subscribe
    public void getMessage(Event.CartUpdate object) {
        // A "Cart" message is posted by this fragment itself after a delete or a bill change that
        // it has already applied, so it is ignored here. Other messages, such as the empty message
        // from add, plus and minus, trigger the full refresh.
        if (object.getMessage().equals("Cart")) {

        } else {
            if (getActivity() != null) {
                // The posting thread is not fixed by the bus call, so the refresh moves to the UI
                // thread before touching any view or adapter.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Sorting before saving makes the stored JSON follow the same
                        // delivery-count order that the cart row shows.
                        sortCartArray();
                        UserHelper.saveCartList(new Gson().toJson(Constants.getCartDataArrayList()));
                        // Cart and placeholder rows swap type with the cart's emptiness, so one
                        // row object keeps its style fields in both states; other rows are flagged
                        // updateAvailable so the adapter rebuilds them on rebind. Example:
                        // removing the last item turns the type 0 row into type 2 and the
                        // placeholder appears.
                        for (int i = 0; i < cartParentDataArrayList.size(); i++) {
                            if (cartParentDataArrayList.get(i).getRow_type() == 0 || cartParentDataArrayList.get(i).getRow_type() == 2) {
                                if (Constants.getCartDataArrayList().size() > 0) {
                                    cartParentDataArrayList.get(i).setRow_type(0);
                                } else {
                                    cartParentDataArrayList.get(i).setRow_type(2);
                                }
                            } else if (cartParentDataArrayList.get(i).getRow_type() == 1) {
                                cartParentDataArrayList.get(i).setUpdateAvailable(true);
                            }

                            cartParentAdapter.notifyItemChanged(i);
                        }
                        // Totals are recomputed before checkCartEmpty decides which footer, delete
                        // icon and empty-state views are visible.
                        setNetPayable();
                        checkCartEmpty();
                    }
                });
            }
        }
    }

    private void updateTableView() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                for (int k = 0; k < cartParentDataArrayList.size(); k++) {
                    cartParentDataArrayList.get(k).getRow_type();
                }
            });
        }
    }


    @Subscribe
    public void getMessage(Event.ProductToScreen object) {

        // Constants.slidingRootNav is dereferenced without a null check here, so this handler
        // requires the side menu to have been set up before any ProductToScreen event arrives.
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }

        // Only events whose screen name is "Cart" are handled here; the side menu is closed for
        // every event.
        if (object.getScreenName().equals("Cart")) {

            // Each visible top-level fragment except TreeCategoryFragment has the top entry of its
            // child back stack popped, so a screen pushed inside it is closed before the product
            // page opens.
            List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();

            for (Fragment fragment1 : fragments) {
                if (fragment1.isVisible()) {
                    if (!(fragment1 instanceof TreeCategoryFragment)) {
                        FragmentManager fragmentManager = fragment1.getChildFragmentManager();
                        if (fragmentManager.getBackStackEntryCount() > 0) {
                            fragmentManager.popBackStack();
                        }
                    }
                }
            }

            // A web link carries a product handle, handled by openProductWithHandle; otherwise
            // openProductDetail opens the page by id with no preloaded product, under the
            // back-stack name "cart".
            if (object.isFromWebLink()) {
                openProductWithHandle(object.getProduct_id());
            } else {
                openProductDetail(null, object.getProduct_id(), "cart");
            }

        }
    }

    /**
     * Opens the configured product page from a handle. detailScreenTap is a one-shot gate: nothing
     * opens unless it is set, and it is cleared afterwards even when app_product_page matches none
     * of the three names. The names are offset, so product_page_2 opens ProductPageOneFragment and
     * product_page_3 opens ProductPageTwoFragment, and only the last receives product_id.
     */
    private void openProductWithHandle(String product_id) {

        if (Constants.detailScreenTap) {
            if (Constants.app_product_page.equals("product_page_1")) {
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.frame, new ProductDetailFragment(false, null, false, "")).addToBackStack("cart").commit();
            } else if (Constants.app_product_page.equals("product_page_2")) {
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.frame, new ProductPageOneFragment(false, null, false, "")).addToBackStack("cart").commit();
            } else if (Constants.app_product_page.equals("product_page_3")) {
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.frame, new ProductPageTwoFragment(false, null, false, "", product_id)).addToBackStack("cart").commit();
            }

            Constants.detailScreenTap = false;
        }
    }

    @Subscribe
    public void getMessage(Event.DashToHome object) {

        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }

        // Navigation addressed to the cart: after popping each visible fragment's top child entry,
        // the category names "Search" and "Wishlist" open their own screens, and any other name
        // opens a category page or product list.
        if (object.getScreenName().equals("Cart")) {

            List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();

            for (Fragment fragment1 : fragments) {
                if (fragment1.isVisible()) {
                    if (!(fragment1 instanceof TreeCategoryFragment)) {
                        FragmentManager fragmentManager = fragment1.getChildFragmentManager();
                        if (fragmentManager.getBackStackEntryCount() > 0) {
                            fragmentManager.popBackStack();
                        }
                    }
                }
            }

            if (object.getMessage().getCategory_name().equals("Search")) {

                Constants.openSearchScreen(getChildFragmentManager(), R.id.frame, false);

            } else if (object.getMessage().getCategory_name().equals("Wishlist")) {

                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.frame, new WishlistFragment(), "Wishlist").addToBackStack(null).commit();

            } else {

                // With display_category_page "1" the app JSON's pages are scanned for a key equal
                // to the inner identifier, and that page's JSON is stored on the category.
                // Example: inner identifier "sale" matching a page key "sale" sets the setting, so
                // SubCollectionFragment opens; with no match the setting keeps its earlier value,
                // and when that is empty the plain product list opens.
                if (object.getMessage().getDisplay_category_page().equals("1")) {

                    try {
                        JSONObject pages = Constants.app_json.getJSONObject("pages");
                        Iterator<String> page_keys = pages.keys();
                        while (page_keys.hasNext()) {
                            String key = page_keys.next();
                            JSONObject page_value = pages.getJSONObject(key);

                            if (object.getMessage().getInner_identifier().equals(key)) {
                                object.getMessage().setCategory_page_setting(page_value.toString());
                            }
                        }

                    } catch (JSONException exception) {
                        // A JSON error stops the page scan, but the branch below still runs with
                        // whatever category page setting has been stored so far.
                        exception.printStackTrace();
                    }

                    // getCategory_page_setting must not return null here, since isEmpty is called
                    // on it directly.
                    if (object.getMessage().getCategory_page_setting().isEmpty()) {
                        // The shared Constants.sliderHeader is filled first and then
                        // onDashboardItemClick adds ProductFragment to the child frame.
                        // COLLECTION_DEFAULT is the Storefront collection sort key, and the
                        // category's tag becomes the product type.
                        Constants.sliderHeader = new SliderHeader();
                        Constants.sliderHeader.setHeader_name(object.getMessage().getCategory_name());
                        Constants.sliderHeader.setStatus("category");
                        Constants.sliderHeader.setValue("category");
                        Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
                        Constants.sliderHeader.setHeader_id(object.getMessage().getCategory_id());
                        Constants.sliderHeader.setProduct_type(object.getMessage().getTag());

                        onDashboardItemClick();
                    } else {
                        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.frame, new SubCollectionFragment(object.getMessage(), null), "SubDetail").addToBackStack(null).commit();
                    }
                } else {

                    // Without a category page the same header is built directly, skipping the page
                    // lookup.
                    Constants.sliderHeader = new SliderHeader();
                    Constants.sliderHeader.setHeader_name(object.getMessage().getCategory_name());
                    Constants.sliderHeader.setStatus("category");
                    Constants.sliderHeader.setValue("category");
                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
                    Constants.sliderHeader.setHeader_id(object.getMessage().getCategory_id());
                    Constants.sliderHeader.setProduct_type(object.getMessage().getTag());

                    onDashboardItemClick();
                }

            }

        }
    }

    @Subscribe
    public void getMessage(Event.DashToCart object) {

        // Rebuilds cart lines from a checkout model's line items, puts them into the shared cart,
        // refreshes the screen, then starts a stock check of type "abandoned_checkout", so a
        // passing onResponse opens InformationFragment with this same model. A null model does
        // nothing at all.
        if (object.getCheckoutModel() != null) {
            for (LineItem lineItem : object.getCheckoutModel().getLineItemArrayList()) {

                CartData cartData = new CartData();
                // Fields are copied one by one from the line item's product; the quantity alone
                // comes from the line item itself.
                cartData.setOriginal_id(lineItem.getProductData().getOriginal_id());
                cartData.setProduct_id(lineItem.getProductData().getProduct_id());
                cartData.setProduct_name(lineItem.getProductData().getProduct_name());
                cartData.setProduct_desc(lineItem.getProductData().getProduct_desc());
                cartData.setProduct_image(lineItem.getProductData().getProduct_image());
                cartData.setProductQuantity(lineItem.getQuantity());
                cartData.setRating(lineItem.getProductData().getRating());
                cartData.setProductType(lineItem.getProductData().getProductType());
                cartData.setVendor(lineItem.getProductData().getVendor());
                cartData.setAvailableForSale(lineItem.getProductData().getAvailableForSale());
                cartData.setDiscount(lineItem.getProductData().isDiscount());
                cartData.setNewProduct(lineItem.getProductData().isNewProduct());
                cartData.setVariantAvailable(lineItem.getProductData().isVariantAvailable());
                cartData.setCustomizedAttribute(lineItem.getProductData().isCustomizedAttribute());
                cartData.setDiscountPrice(lineItem.getProductData().getDiscountPrice());
                cartData.setDelivery_label(lineItem.getProductData().getDelivery_label());
                cartData.setDelivery_count(lineItem.getProductData().getDelivery_count());
                // The stored product price is the original price, not the discount price, so
                // setNetPayable totals these lines at the original price.
                cartData.setProductPrice(lineItem.getProductData().getOriginalPrice());
                cartData.setOriginalPrice(lineItem.getProductData().getOriginalPrice());
                // Float.parseFloat throws NumberFormatException on a non-numeric original price,
                // and nothing in this handler catches it.
                cartData.setTotalPrice(Float.parseFloat(lineItem.getProductData().getOriginalPrice()));
                cartData.setExtraPrice(lineItem.getProductData().getExtraPrice());
                cartData.setProductMaxLimit(lineItem.getProductData().getProductMaxLimit());
                cartData.setProductMinLimit(lineItem.getProductData().getProductMinLimit());
                cartData.setMinimumLimitedQty(lineItem.getProductData().getMinimumLimitedQty());

                // A new VariantData is built from the selected variant so the cart line holds its
                // own variant object. Its custom attributes are taken from the product rather than
                // from the variant.
                VariantData variantData = new VariantData();
                variantData.setOriginalId(lineItem.getProductData().getSelectVariant().getOriginalId());
                variantData.setVariantId(lineItem.getProductData().getSelectVariant().getVariantId());
                variantData.setTitle(lineItem.getProductData().getSelectVariant().getTitle());
                variantData.setSku(lineItem.getProductData().getSelectVariant().getSku());
                variantData.setWeight(lineItem.getProductData().getSelectVariant().getWeight());
                variantData.setWeightUnit(lineItem.getProductData().getSelectVariant().getWeightUnit());
                variantData.setPrice(lineItem.getProductData().getSelectVariant().getPrice());
                variantData.setCompareAtPrice(lineItem.getProductData().getSelectVariant().getCompareAtPrice());
                variantData.setVariantMaxLimit(lineItem.getProductData().getSelectVariant().getVariantMaxLimit());
                variantData.setVariantMinLimit(lineItem.getProductData().getSelectVariant().getVariantMinLimit());
                variantData.setMinimumLimitedQty(lineItem.getProductData().getSelectVariant().getMinimumLimitedQty());
                variantData.setImageId(lineItem.getProductData().getSelectVariant().getImageId());
                variantData.setVariantImage(lineItem.getProductData().getSelectVariant().getVariantImage());
                variantData.setAvailableForSale(lineItem.getProductData().getSelectVariant().getAvailableForSale());
                variantData.setAvailable(lineItem.getProductData().getSelectVariant().getAvailable());
                variantData.setQuantityAvailable(lineItem.getProductData().getSelectVariant().getQuantityAvailable());
                variantData.setCurrentlyNotInStock(lineItem.getProductData().getSelectVariant().getCurrentlyNotInStock());
                variantData.setStoreAvailabilityDataArrayList(lineItem.getProductData().getSelectVariant().getStoreAvailabilityDataArrayList());
                variantData.setMetaFieldDataArrayList(lineItem.getProductData().getSelectVariant().getMetaFieldDataArrayList());
                variantData.setCustomAttributesDataArrayList(lineItem.getProductData().getCustomAttributesDataArrayList());
                variantData.selectOptionsArrayList = new ArrayList<>();

                // Only the name and value of each selected option are copied.
                for (SelectOptions updateOptions : lineItem.getProductData().getSelectVariant().getSelectOptionsArrayList()) {
                    SelectOptions updateOption = new SelectOptions();
                    updateOption.setName(updateOptions.getName());
                    updateOption.setValue(updateOptions.getValue());
                    variantData.selectOptionsArrayList.add(updateOption);
                }
                cartData.setSelectVariant(variantData);

                cartData.setImageDataArrayList(lineItem.getProductData().getImageDataArrayList());
                cartData.setVideoDataArrayList(lineItem.getProductData().getVideoDataArrayList());
                cartData.setTagDataArrayList(lineItem.getProductData().getTagDataArrayList());
                cartData.setVariantDataArrayList(lineItem.getProductData().getVariantDataArrayList());
                cartData.setMetaFieldDataArrayList(lineItem.getProductData().getMetaFieldDataArrayList());
                cartData.setOriginalCollectionsList(lineItem.getProductData().getOriginalCollectionsList());
                cartData.setCollectionsArrayList(lineItem.getProductData().getCollectionsArrayList());
                cartData.optionHeaderArrayList = new ArrayList<>();
                // Option headers and their options are copied into new objects, so changing a
                // selection on the cart line leaves the line item's product objects untouched.
                for (OptionHeader updateheaderData : lineItem.getProductData().getOptionHeaderArrayList()) {
                    OptionHeader headerData = new OptionHeader();
                    headerData.setHeader_id(updateheaderData.getHeader_id());
                    headerData.setHeaderName(updateheaderData.getHeaderName());
                    headerData.setType(updateheaderData.getType());
                    headerData.setLastSelection(updateheaderData.getLastSelection());
                    headerData.optionDataArrayList = new ArrayList<>();
                    for (OptionData updateOption : updateheaderData.getOptionDataArrayList()) {
                        OptionData optionData = new OptionData();
                        optionData.setId(updateOption.getId());
                        optionData.setName(updateOption.getName());
                        optionData.setHeader_name(updateOption.getHeader_name());
                        optionData.setSelected(updateOption.isSelected());
                        optionData.setAvailable(updateOption.isAvailable());
                        optionData.setSold(updateOption.isSold());
                        headerData.optionDataArrayList.add(optionData);
                    }
                    cartData.optionHeaderArrayList.add(headerData);
                }

                // Custom attributes and each of their options are copied the same way, field by
                // field, into new objects held by the cart line.
                cartData.customAttributesDataArrayList = new ArrayList<>();
                for (CustomAttributesData updateAttributeData : lineItem.getProductData().getCustomAttributesDataArrayList()) {
                    CustomAttributesData attributeData = new CustomAttributesData();
                    attributeData.setAddon_type(updateAttributeData.getAddon_type());
                    attributeData.setParent_id(updateAttributeData.getParent_id());
                    attributeData.setCustom_id(updateAttributeData.getCustom_id());
                    attributeData.setId(updateAttributeData.getId());
                    attributeData.setAttribute(updateAttributeData.getAttribute());
                    attributeData.setSavedValue(updateAttributeData.getSavedValue());
                    attributeData.setMax_selection(updateAttributeData.getMax_selection());
                    attributeData.setMin_selection(updateAttributeData.getMin_selection());
                    attributeData.setIs_required(updateAttributeData.getIs_required());
                    attributeData.setSelectionList(updateAttributeData.getSelectionList());
                    attributeData.setMulti_select(updateAttributeData.getMulti_select());
                    attributeData.setCell_type(updateAttributeData.getCell_type());
                    attributeData.setAttribute_field_type(updateAttributeData.getAttribute_field_type());
                    attributeData.setMin_allowed_number(updateAttributeData.getMin_allowed_number());
                    attributeData.setMax_allowed_number(updateAttributeData.getMax_allowed_number());
                    attributeData.setDecimal_allowed(updateAttributeData.getDecimal_allowed());
                    attributeData.setType(updateAttributeData.getType());
                    attributeData.setAttribute_label(updateAttributeData.getAttribute_label());
                    attributeData.attributesOptionDataArrayList = new ArrayList<>();
                    for (AttributesOptionData updateAttributeOptionData : updateAttributeData.getAttributesOptionDataArrayList()) {
                        AttributesOptionData attributesOptionData = new AttributesOptionData();
                        attributesOptionData.setParent_id(updateAttributeOptionData.getParent_id());
                        attributesOptionData.setChained(updateAttributeOptionData.getChained());
                        attributesOptionData.setAdditional_charge(updateAttributeOptionData.getAdditional_charge());
                        attributesOptionData.setId(updateAttributeOptionData.getId());
                        attributesOptionData.setSelected(updateAttributeOptionData.isSelected());
                        attributesOptionData.setLabel(updateAttributeOptionData.getLabel());
                        attributeData.getAttributesOptionDataArrayList().add(attributesOptionData);
                    }

                    cartData.getCustomAttributesDataArrayList().add(attributeData);
                }

                // A product with at least one option header gets an empty addon type.
                if (lineItem.getProductData().getOptionHeaderArrayList().size() > 0) {
                    cartData.setAddon_type("");
                }

                // Each line goes to the front of the shared list, so line items A then B end up as
                // B, A. sortCartArray then orders by delivery count, and because it only swaps on
                // a strictly greater count, lines with equal counts keep this order.
                Constants.getCartDataArrayList().add(0, cartData);
            }

            // UI work and the stock check run only while the fragment has an activity; with none,
            // the lines stay added to the shared cart but are neither saved nor checked by this
            // handler.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sortCartArray();
                        UserHelper.saveCartList(new Gson().toJson(Constants.getCartDataArrayList()));
                        for (int i = 0; i < cartParentDataArrayList.size(); i++) {
                            if (cartParentDataArrayList.get(i).getRow_type() == 0 || cartParentDataArrayList.get(i).getRow_type() == 2) {
                                if (Constants.getCartDataArrayList().size() > 0) {
                                    cartParentDataArrayList.get(i).setRow_type(0);
                                } else {
                                    cartParentDataArrayList.get(i).setRow_type(2);
                                }
                            } else if (cartParentDataArrayList.get(i).getRow_type() == 1) {
                                cartParentDataArrayList.get(i).setUpdateAvailable(true);
                            }

                            cartParentAdapter.notifyItemChanged(i);
                        }
                        setNetPayable();
                        checkCartEmpty();

                        // The loader shown here is closed through onHideProgress or onFailure when
                        // the presenter answers the stock check.
                        showLoadingDialog();
                        cartPresenter.stockCheck(Constants.getCartDataArrayList(), object.getCheckoutModel(), "abandoned_checkout");
                    }
                });
            }
        }
    }

    @Subscribe
    public void getMessage(Event.LocationUpdateToAllScreens object) {

        // A location change rebuilds the rows and styling from scratch with a new adapter, since
        // the cart row and the sections are recreated from the app JSON.
        initCartParent();
        initViews();
    }

    @Subscribe
    public void getMessage(Event.BuyNowStockCheck object) {
        // Runs the stock check on the current cart with no package, location or address gate,
        // unlike the checkout buttons; a passing result opens InformationFragment.
        showLoadingDialog();
        cartPresenter.stockCheck(Constants.getCartDataArrayList(), null, "");
    }

    @SuppressLint({"FragmentLiveDataObserve", "ClickableViewAccessibility"})
    private void initViews() {

        // Clicks on the root, the list and the empty view only close the side menu; the header
        // buttons and both checkout buttons are routed through onClick as well.
        cartBinding.getRoot().setOnClickListener(this);
        cartBinding.deleteIv.setOnClickListener(this);
        cartBinding.cartRv.setOnClickListener(this);
        cartBinding.reviewPaymentBtn.setOnClickListener(this);
        cartBinding.checkoutBtn.setOnClickListener(this);
        cartBinding.emptyCart.setOnClickListener(this);
        cartBinding.cartRv.setOnClickListener(this);
        cartBinding.cardView.setOnClickListener(this);
        cartBinding.searchViewIv.setOnClickListener(this);
        // Touching the list closes an open side menu; returning false lets the same touch still
        // scroll the list and reach its children.
        cartBinding.cartRv.setOnTouchListener((view, event) -> {
            closeMenu();
            return false;
        });

        // Square corner style flattens the header card and both checkout buttons to zero radius
        // using the secondary primary colour.
        if (Constants.app_corners_style.equals("square")) {
            cartBinding.cardView.setRadius(0);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(getResources().getColor(R.color.second_primary_color));
            shape.setCornerRadius(0);
            cartBinding.reviewPaymentBtn.setBackground(shape);

            GradientDrawable shape2 = new GradientDrawable();
            shape2.setColor(getResources().getColor(R.color.second_primary_color));
            shape2.setCornerRadius(0);
            cartBinding.checkoutBtn.setBackground(shape2);
        }

        // The parseColor and getString calls share this one try, and getDataFromJson sits inside
        // it too, so a missing key or unparseable colour anywhere above skips building the rows
        // for this pass.
        try {
            // A positive header margin gives the list a 12sdp top margin, whatever the margin's
            // actual value.
            if (Constants.header_margin > 0) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cartBinding.cartRv.getLayoutParams();
                params.topMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
                cartBinding.cartRv.setLayoutParams(params);
            }

            if (Constants.app_header_appearance != null) {
                // Color.parseColor throws IllegalArgumentException on a bad colour string, and the
                // catch below handles it.
                cartBinding.cartHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                cartBinding.screenNameTv.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                cartBinding.cardView.setCardBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_menu_icon_background_color")));
                cartBinding.listIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_menu_icon_color")));
                cartBinding.searchViewIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
                cartBinding.deleteIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
            }

            // Cart colours come from the "cart" object only when it exists and is not JSON null.
            // The same background and text colours style both checkout buttons, and square style
            // forces their radius to zero.
            if (Constants.app_colors != null) {
                if (Constants.app_colors.has("cart") && !Constants.app_colors.isNull("cart")) {

                    cartBinding.totalLabelTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("cart").getString("net_total_text")));
                    cartBinding.itemCountTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("cart").getString("item_count_text")));
                    cartBinding.prodCountTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("cart").getString("item_count_text")));
                    cartBinding.netPayableTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("cart").getString("payable_text")));
                    cartBinding.payableTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("cart").getString("item_count_text")));

                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(Color.parseColor(Constants.app_colors.getJSONObject("cart").getString("add_to_cart_background")));
                    shape.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        shape.setCornerRadius(0);
                    }
                    cartBinding.reviewPaymentBtn.setBackground(shape);
                    cartBinding.reviewPaymentBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("cart").getString("add_to_cart_text")));

                    GradientDrawable shape2 = new GradientDrawable();
                    shape2.setColor(Color.parseColor(Constants.app_colors.getJSONObject("cart").getString("add_to_cart_background")));
                    shape2.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        shape2.setCornerRadius(0);
                    }
                    cartBinding.checkoutBtn.setBackground(shape2);
                    cartBinding.checkoutBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("cart").getString("add_to_cart_text")));
                }
            }

            // Builds the rows and reads footer_design, so it must run before the footer visibility
            // choice below.
            getDataFromJson("cart", Constants.app_json);
        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // Example: footer_design "2" leaves bottomCheckoutDesign at 1, which hides
        // checkoutDesignOne and shows checkoutDesignTwo; footer_design "1" reverses that.
        if (bottomCheckoutDesign == 1) {
            cartBinding.checkoutDesignOne.setVisibility(View.GONE);
            cartBinding.checkoutDesignTwo.setVisibility(View.VISIBLE);
        } else {
            cartBinding.checkoutDesignOne.setVisibility(View.VISIBLE);
            cartBinding.checkoutDesignTwo.setVisibility(View.GONE);
        }

        // Visibility is decided after the rows exist, and the totals then fill the footer texts.
        checkCartEmpty();
        setNetPayable();
    }

    /**
     * The screen counts as empty only when no row was built at all. With rows present, the cart
     * size alone decides the delete icon and checkout footer. Example: an empty cart on a page
     * that also has a slideshow keeps the list visible with the placeholder row and hides the
     * footer.
     */
    private void checkCartEmpty() {
        if (cartParentDataArrayList.size() > 0) {
            cartBinding.deleteIv.setVisibility(View.VISIBLE);
            cartBinding.cartRv.setVisibility(View.VISIBLE);
            cartBinding.emptyCart.setVisibility(View.GONE);
            cartBinding.bottomCheckoutLayout.setVisibility(View.VISIBLE);

            if (Constants.getCartDataArrayList().size() > 0) {
                cartBinding.deleteIv.setVisibility(View.VISIBLE);
                cartBinding.bottomCheckoutLayout.setVisibility(View.VISIBLE);
                // Inside this branch the cart is non-empty, so checkNotifyService always posts
                // "start" from here.
                checkNotifyService();
            } else {
                cartBinding.deleteIv.setVisibility(View.GONE);
                cartBinding.bottomCheckoutLayout.setVisibility(View.GONE);
                stopNotifyService();
            }
        } else {
            emptyCart();
            stopNotifyService();
        }
    }

    /**
     * Builds the rows from pages[row_page_identifier] of the app JSON: page settings set the title
     * and search icon, then each visible section becomes a row. A null json does nothing, and a
     * JSON error from a required key stops the build at that point without handing the partial
     * list to the adapter.
     */
    private void getDataFromJson(String row_page_identifier, JSONObject json) {
        if (json != null) {
            try {
                JSONObject pages = json.getJSONObject("pages");
                JSONObject pageJson = pages.getJSONObject(row_page_identifier);

                // isNull is true for an absent key as well as a JSON null, so both settings and
                // sections are optional parts of the page.
                if (!pageJson.isNull("settings")) {
                    JSONObject settings = pageJson.getJSONObject("settings");

                    cartBinding.screenNameTv.setText(settings.getString("page_title"));

                    // Any value other than "1" makes the search icon invisible but keeps its space
                    // in the layout.
                    if (settings.getString("display_search_icon").equals("1")) {
                        cartBinding.searchViewIv.setVisibility(View.VISIBLE);
                    } else {
                        cartBinding.searchViewIv.setVisibility(View.INVISIBLE);
                    }
                }

                if (!pageJson.isNull("sections")) {
                    // A new list replaces the field. The asynchronous section callbacks read the
                    // field when they fire, so they add to whichever list it holds at that moment.
                    cartParentDataArrayList = new ArrayList<>();
                    JSONObject sectionsObj = pageJson.getJSONObject("sections");
                    Iterator<String> sectionsKeys = sectionsObj.keys();

                    int row_count = 0;
                    while (sectionsKeys.hasNext()) {
                        String section_key = sectionsKeys.next();
                        JSONObject sectionObj = sectionsObj.getJSONObject(section_key);

                        if (sectionObj.getBoolean("visibility")) {

                            // The cart template section also sets global display options: cart
                            // design, footer design and add animation. Values outside the listed
                            // cases leave the previous setting unchanged.
                            if (sectionObj.getString("type").equals("cart_template")) {

                                JSONObject section_settings = sectionObj.getJSONObject("settings");

                                // Design strings "1" to "4" map to Constants.cartDesign 0 to 3.
                                switch (section_settings.getString("design")) {
                                    case "1":
                                        Constants.cartDesign = 0;
                                        break;
                                    case "2":
                                        Constants.cartDesign = 1;
                                        break;
                                    case "3":
                                        Constants.cartDesign = 2;
                                        break;
                                    case "4":
                                        Constants.cartDesign = 3;
                                        break;
                                }

                                switch (section_settings.getString("footer_design")) {
                                    case "1":
                                        bottomCheckoutDesign = 0;
                                        break;
                                    case "2":
                                        bottomCheckoutDesign = 1;
                                        break;
                                }

                                // product_add_animation 1 makes cartAnimation fly a circle to the
                                // cart, and 2 makes add, plus and minus post a toast event
                                // instead.
                                if (section_settings.getString("product_add_animation").equals("1")) {
                                    Constants.product_add_animation = 1;
                                } else if (section_settings.getString("product_add_animation").equals("2")) {
                                    Constants.product_add_animation = 2;
                                }

                                // Both branches copy the same style fields and differ only in name
                                // and row type, so a later switch between type 0 and 2 keeps the
                                // styling. placeholder_text, placeholder_text_color and
                                // placeholder_image are read with getString and must be present;
                                // the other keys are optional.
                                if (Constants.getCartDataArrayList().size() > 0) {
                                    CartParentData cardParentData = new CartParentData();
                                    cardParentData.setRow_id(String.valueOf(row_count));
                                    cardParentData.setRow_name("cart");
                                    cardParentData.setRow_type(0);
                                    cardParentData.setPlaceholder_text(section_settings.getString("placeholder_text"));
                                    if (!section_settings.isNull("placeholder_font")) {
                                        cardParentData.setPlaceholder_text_font(section_settings.getString("placeholder_font"));
                                    }
                                    cardParentData.setPlaceholder_text_color(section_settings.getString("placeholder_text_color"));
                                    cardParentData.setPlaceholder_image(section_settings.getString("placeholder_image"));

                                    if (!section_settings.isNull("counter_add_background_color")) {
                                        cardParentData.setCounter_add_background_color(section_settings.getString("counter_add_background_color"));
                                    }
                                    if (!section_settings.isNull("counter_add_icon_color")) {
                                        cardParentData.setCounter_add_icon_color(section_settings.getString("counter_add_icon_color"));
                                    }
                                    if (!section_settings.isNull("counter_minus_background_color")) {
                                        cardParentData.setCounter_minus_background_color(section_settings.getString("counter_minus_background_color"));
                                    }
                                    if (!section_settings.isNull("counter_minus_icon_color")) {
                                        cardParentData.setCounter_minus_icon_color(section_settings.getString("counter_minus_icon_color"));
                                    }

                                    if (!section_settings.isNull("product_title_color")) {
                                        cardParentData.setProduct_title_color(section_settings.getString("product_title_color"));
                                    }
                                    if (!section_settings.isNull("product_variant_color")) {
                                        cardParentData.setProduct_variant_color(section_settings.getString("product_variant_color"));
                                    }
                                    if (!section_settings.isNull("product_price_color")) {
                                        cardParentData.setProduct_price_color(section_settings.getString("product_price_color"));
                                    }
                                    if (!section_settings.isNull("primary_color")) {
                                        cardParentData.setPrimary_color(section_settings.getString("primary_color"));
                                    }
                                    if (!section_settings.isNull("secondary_color")) {
                                        cardParentData.setSecondary_color(section_settings.getString("secondary_color"));
                                    }

                                    // The shared cart is sorted by delivery count before the row
                                    // that displays it is added.
                                    sortCartArray();
                                    cartParentDataArrayList.add(cardParentData);
                                } else {
                                    CartParentData cardParentData = new CartParentData();
                                    cardParentData.setRow_id(String.valueOf(row_count));
                                    cardParentData.setRow_name("placeHolder");
                                    cardParentData.setRow_type(2);
                                    cardParentData.setPlaceholder_text(section_settings.getString("placeholder_text"));

                                    if (!section_settings.isNull("placeholder_font")) {
                                        cardParentData.setPlaceholder_text_font(section_settings.getString("placeholder_font"));
                                    }

                                    cardParentData.setPlaceholder_text_color(section_settings.getString("placeholder_text_color"));
                                    cardParentData.setPlaceholder_image(section_settings.getString("placeholder_image"));

                                    if (!section_settings.isNull("counter_add_background_color")) {
                                        cardParentData.setCounter_add_background_color(section_settings.getString("counter_add_background_color"));
                                    }
                                    if (!section_settings.isNull("counter_add_icon_color")) {
                                        cardParentData.setCounter_add_icon_color(section_settings.getString("counter_add_icon_color"));
                                    }
                                    if (!section_settings.isNull("counter_minus_background_color")) {
                                        cardParentData.setCounter_minus_background_color(section_settings.getString("counter_minus_background_color"));
                                    }
                                    if (!section_settings.isNull("counter_minus_icon_color")) {
                                        cardParentData.setCounter_minus_icon_color(section_settings.getString("counter_minus_icon_color"));
                                    }

                                    if (!section_settings.isNull("product_title_color")) {
                                        cardParentData.setProduct_title_color(section_settings.getString("product_title_color"));
                                    }
                                    if (!section_settings.isNull("product_variant_color")) {
                                        cardParentData.setProduct_variant_color(section_settings.getString("product_variant_color"));
                                    }
                                    if (!section_settings.isNull("product_price_color")) {
                                        cardParentData.setProduct_price_color(section_settings.getString("product_price_color"));
                                    }
                                    if (!section_settings.isNull("primary_color")) {
                                        cardParentData.setPrimary_color(section_settings.getString("primary_color"));
                                    }
                                    if (!section_settings.isNull("secondary_color")) {
                                        cardParentData.setSecondary_color(section_settings.getString("secondary_color"));
                                    }

                                    cartParentDataArrayList.add(cardParentData);
                                }
                            } else if (sectionObj.getString("type").equals("slideshow")) {
                                CartParentData cartParentData = new CartParentData();
                                cartParentData.setRow_id(String.valueOf(row_count));
                                cartParentData.setRow_name("related");
                                cartParentData.setRow_type(1);
                                cartParentData.sliderHeaderArrayList = new ArrayList<>();
                                SliderHeader sliderHeader = Constants.generateSectionSlideshow(row_count, section_key, sectionObj);
                                if (sliderHeader.getBannerDataArrayList().size() > 0) {
                                    cartParentData.getSliderHeaderArrayList().add(sliderHeader);
                                    cartParentDataArrayList.add(cartParentData);
                                }
                            } else if (sectionObj.getString("type").equals("carousel_grid")) {
                                CartParentData cartParentData = new CartParentData();
                                cartParentData.setRow_id(String.valueOf(row_count));
                                cartParentData.setRow_name("related");
                                cartParentData.setRow_type(1);
                                cartParentData.sliderHeaderArrayList = new ArrayList<>();
                                Constants.generateSectionCarouselGrid(getActivity(), row_count, section_key, sectionObj, new SectionResponseListener() {
                                    @Override
                                    public void onResponse(SliderHeader sliderHeader) {
                                        if (sliderHeader.getSliderDataArrayList().size() > 0) {
                                            cartParentData.getSliderHeaderArrayList().add(sliderHeader);
                                            cartParentDataArrayList.add(cartParentData);
                                        }

                                        // Keep rows in section order, since responses arrive asynchronously
                                        try {
                                            // Example: rows with ids "0" and "2" present and this
                                            // carousel with id "1" appended give 0, 2, 1, and the
                                            // first pass swaps the last pair into 0, 1, 2. Ids are
                                            // always decimal strings made from row_count, so the
                                            // parse succeeds.
                                            for (int i = 0; i < cartParentDataArrayList.size() - 1; i++) {
                                                for (int j = 0; j < cartParentDataArrayList.size() - i - 1; j++) {
                                                    try {
                                                        if (Integer.parseInt(cartParentDataArrayList.get(j).getRow_id()) > Integer.parseInt(cartParentDataArrayList.get(j + 1).getRow_id()))
                                                            Collections.swap(cartParentDataArrayList, j, j + 1);
                                                    } catch (Exception exception) {
                                                        exception.printStackTrace();
                                                    }
                                                }
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                        // The adapter gets the reordered list each time a carousel
                                        // answers, after the first setData at the end of the
                                        // section loop.
                                        cartParentAdapter.setData(cartParentDataArrayList);
                                    }

                                    @Override
                                    public void onFailure() {

                                    }
                                });
                            } else if (sectionObj.getString("type").equals("shop_by")) {
                                // Shop-by, image carousel, image grid, card grid, video and the
                                // similar sections below are built synchronously and always added,
                                // even when their content is empty.
                                CartParentData cartParentData = new CartParentData();
                                cartParentData.setRow_id(String.valueOf(row_count));
                                cartParentData.setRow_name("related");
                                cartParentData.setRow_type(1);
                                cartParentData.sliderHeaderArrayList = new ArrayList<>();
                                cartParentData.getSliderHeaderArrayList().add(Constants.generateSectionShopByCategory(row_count, section_key, sectionObj));
                                cartParentDataArrayList.add(cartParentData);
                            } else if (sectionObj.getString("type").equals("image_carousel")) {
                                CartParentData cartParentData = new CartParentData();
                                cartParentData.setRow_id(String.valueOf(row_count));
                                cartParentData.setRow_name("related");
                                cartParentData.setRow_type(1);
                                cartParentData.sliderHeaderArrayList = new ArrayList<>();
                                cartParentData.getSliderHeaderArrayList().add(Constants.generateSectionImageCarousel(row_count, section_key, sectionObj));
                                cartParentDataArrayList.add(cartParentData);
                            } else if (sectionObj.getString("type").equals("image_grid")) {
                                CartParentData cartParentData = new CartParentData();
                                cartParentData.setRow_id(String.valueOf(row_count));
                                cartParentData.setRow_name("related");
                                cartParentData.setRow_type(1);
                                cartParentData.sliderHeaderArrayList = new ArrayList<>();
                                cartParentData.getSliderHeaderArrayList().add(Constants.generateSectionImageGrid(row_count, section_key, sectionObj));
                                cartParentDataArrayList.add(cartParentData);
                            } else if (sectionObj.getString("type").equals("card_grid")) {
                                CartParentData cartParentData = new CartParentData();
                                cartParentData.setRow_id(String.valueOf(row_count));
                                cartParentData.setRow_name("related");
                                cartParentData.setRow_type(1);
                                cartParentData.sliderHeaderArrayList = new ArrayList<>();
                                cartParentData.getSliderHeaderArrayList().add(Constants.generateSectionCardGrid(row_count, section_key, sectionObj));
                                cartParentDataArrayList.add(cartParentData);
                            } else if (sectionObj.getString("type").equals("video_carousel")) {
                                CartParentData cartParentData = new CartParentData();
                                cartParentData.setRow_id(String.valueOf(row_count));
                                cartParentData.setRow_name("related");
                                cartParentData.setRow_type(1);
                                cartParentData.sliderHeaderArrayList = new ArrayList<>();
                                cartParentData.getSliderHeaderArrayList().add(Constants.generateSectionVideoCarousel(row_count, section_key, sectionObj));
                                cartParentDataArrayList.add(cartParentData);
                            } else if (sectionObj.getString("type").equals("video")) {
                                CartParentData cartParentData = new CartParentData();
                                cartParentData.setRow_id(String.valueOf(row_count));
                                cartParentData.setRow_name("related");
                                cartParentData.setRow_type(1);
                                cartParentData.sliderHeaderArrayList = new ArrayList<>();
                                cartParentData.getSliderHeaderArrayList().add(Constants.generateSectionVideo(row_count, section_key, sectionObj));
                                cartParentDataArrayList.add(cartParentData);
                            } else if (sectionObj.getString("type").equals("html")) {
                                CartParentData cartParentData = new CartParentData();
                                cartParentData.setRow_id(String.valueOf(row_count));
                                cartParentData.setRow_name("related");
                                cartParentData.setRow_type(1);
                                cartParentData.sliderHeaderArrayList = new ArrayList<>();
                                cartParentData.getSliderHeaderArrayList().add(Constants.generateSectionHTML(row_count, section_key, sectionObj));
                                cartParentDataArrayList.add(cartParentData);
                            } else if (sectionObj.getString("type").equals("announcement")) {
                                CartParentData cartParentData = new CartParentData();
                                cartParentData.setRow_id(String.valueOf(row_count));
                                cartParentData.setRow_name("related");
                                cartParentData.setRow_type(1);
                                cartParentData.sliderHeaderArrayList = new ArrayList<>();
                                // The announcement header is inserted at index 0 of a new, empty
                                // list, which places it exactly as add would.
                                cartParentData.getSliderHeaderArrayList().add(0, Constants.generateSectionAnnouncement(row_count, section_key, sectionObj));
                                cartParentDataArrayList.add(cartParentData);
                            } else if (sectionObj.getString("type").equals("ticker")) {
                                CartParentData cartParentData = new CartParentData();
                                cartParentData.setRow_id(String.valueOf(row_count));
                                cartParentData.setRow_name("related");
                                cartParentData.setRow_type(1);
                                cartParentData.sliderHeaderArrayList = new ArrayList<>();
                                cartParentData.getSliderHeaderArrayList().add(Constants.generateSectionTicker(row_count, section_key, sectionObj));
                                cartParentDataArrayList.add(cartParentData);
                            } else if (sectionObj.getString("type").equals("before_after_slider")) {
                                CartParentData cartParentData = new CartParentData();
                                cartParentData.setRow_id(String.valueOf(row_count));
                                cartParentData.setRow_name("related");
                                cartParentData.setRow_type(1);
                                cartParentData.sliderHeaderArrayList = new ArrayList<>();
                                cartParentData.getSliderHeaderArrayList().add(Constants.generateSectionBeforeAfterSlider(row_count, section_key, sectionObj));
                                cartParentDataArrayList.add(cartParentData);
                            } else if (sectionObj.getString("type").equals("vertical_slideshow")) {
                                CartParentData cartParentData = new CartParentData();
                                cartParentData.setRow_id(String.valueOf(row_count));
                                cartParentData.setRow_name("related");
                                cartParentData.setRow_type(1);
                                cartParentData.sliderHeaderArrayList = new ArrayList<>();
                                cartParentData.getSliderHeaderArrayList().add(Constants.generateSectionVerticalSlideShow(row_count, section_key, sectionObj));
                                cartParentDataArrayList.add(cartParentData);
                            } else if (sectionObj.getString("type").equals("youtube_video")) {
                                CartParentData cartParentData = new CartParentData();
                                cartParentData.setRow_id(String.valueOf(row_count));
                                cartParentData.setRow_name("related");
                                cartParentData.setRow_type(1);
                                cartParentData.sliderHeaderArrayList = new ArrayList<>();
                                cartParentData.getSliderHeaderArrayList().add(Constants.generateYoutubeSectionVideo(row_count, section_key, sectionObj));
                                cartParentDataArrayList.add(cartParentData);
                            } else if (sectionObj.getString("type").equals("instagram_feed")) {
                                CartParentData cartParentData = new CartParentData();
                                cartParentData.setRow_id(String.valueOf(row_count));
                                cartParentData.setRow_name("related");
                                cartParentData.setRow_type(1);
                                cartParentData.sliderHeaderArrayList = new ArrayList<>();
                                // The feed row is added before the sort, so it takes its place
                                // by row_id, and the adapter is given the sorted rows.
                                Constants.generateInstagramSectionFeed(row_count, section_key, sectionObj, new SectionResponseListener() {
                                    @Override
                                    public void onResponse(SliderHeader sliderHeader) {
                                        // Unlike the carousel grid, the feed row is added on any
                                        // response, even when it holds no posts.
                                        cartParentData.getSliderHeaderArrayList().add(sliderHeader);
                                        cartParentDataArrayList.add(cartParentData);

                                        try {
                                            for (int i = 0; i < cartParentDataArrayList.size() - 1; i++) {
                                                for (int j = 0; j < cartParentDataArrayList.size() - i - 1; j++) {
                                                    try {
                                                        if (Integer.parseInt(cartParentDataArrayList.get(j).getRow_id()) > Integer.parseInt(cartParentDataArrayList.get(j + 1).getRow_id()))
                                                            Collections.swap(cartParentDataArrayList, j, j + 1);
                                                    } catch (Exception exception) {
                                                        exception.printStackTrace();
                                                    }
                                                }
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                        cartParentAdapter.setData(cartParentDataArrayList);
                                    }

                                    @Override
                                    public void onFailure() {

                                    }
                                });

                            } else if (sectionObj.getString("type").equals("image_spotlight")) {
                                CartParentData cartParentData = new CartParentData();
                                cartParentData.setRow_id(String.valueOf(row_count));
                                cartParentData.setRow_name("related");
                                cartParentData.setRow_type(1);
                                cartParentData.sliderHeaderArrayList = new ArrayList<>();
                                cartParentData.getSliderHeaderArrayList().add(Constants.generateImageSpotlight(row_count, section_key, sectionObj));
                                cartParentDataArrayList.add(cartParentData);

                            } else if (sectionObj.getString("type").equals("custom_text")) {
                                CartParentData cartParentData = new CartParentData();
                                cartParentData.setRow_id(String.valueOf(row_count));
                                cartParentData.setRow_name("related");
                                cartParentData.setRow_type(1);
                                cartParentData.sliderHeaderArrayList = new ArrayList<>();
                                cartParentData.getSliderHeaderArrayList().add(Constants.generateCustomText(row_count, section_key, sectionObj));
                                cartParentDataArrayList.add(cartParentData);

                            } else if (sectionObj.getString("type").equals("blog_posts")) {

                                CartParentData cartParentData = new CartParentData();
                                cartParentData.setRow_id(String.valueOf(row_count));
                                cartParentData.setRow_name("related");
                                cartParentData.setRow_type(1);
                                cartParentData.sliderHeaderArrayList = new ArrayList<>();
                                // Blog rows behave like the feed: they are added before the sort
                                // and the adapter is given the sorted rows.
                                Constants.generateBlogPosts(row_count, section_key, sectionObj, new SectionResponseListener() {
                                    @Override
                                    public void onResponse(SliderHeader sliderHeader) {
                                        // Blog rows are added on any response, whatever content it
                                        // holds.
                                        cartParentData.getSliderHeaderArrayList().add(sliderHeader);
                                        cartParentDataArrayList.add(cartParentData);

                                        try {
                                            for (int i = 0; i < cartParentDataArrayList.size() - 1; i++) {
                                                for (int j = 0; j < cartParentDataArrayList.size() - i - 1; j++) {
                                                    try {
                                                        if (Integer.parseInt(cartParentDataArrayList.get(j).getRow_id()) > Integer.parseInt(cartParentDataArrayList.get(j + 1).getRow_id()))
                                                            Collections.swap(cartParentDataArrayList, j, j + 1);
                                                    } catch (Exception exception) {
                                                        exception.printStackTrace();
                                                    }
                                                }
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                        cartParentAdapter.setData(cartParentDataArrayList);

                                    }

                                    @Override
                                    public void onFailure() {

                                    }
                                });
                            }

                        }
                        // row_count rises for every section key, visible or not and of any type,
                        // so row ids keep the config position. Example: a visible slideshow, a
                        // hidden section and then the cart template give row ids "0" and "2".
                        row_count++;
                    }
                    // Async rows not yet arrived are missing from this first setData; the carousel,
                    // feed and blog callbacks set the data again when they complete.
                    cartParentAdapter.setData(cartParentDataArrayList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    private void sortCartArray() {
        // Bubble sort of the cart items by delivery count
        try {
            // Sorts the shared cart in place by ascending delivery count. Only a strictly greater
            // count swaps, so lines with equal counts keep their order. Example: counts "3", "1",
            // "2" become 1, 3, 2 after the first swap and 1, 2, 3 after the second. A count that
            // fails to parse is caught for that one comparison, and that pair stays as it is.
            for (int i = 0; i < Constants.getCartDataArrayList().size() - 1; i++) {
                for (int j = 0; j < Constants.getCartDataArrayList().size() - i - 1; j++) {
                    try {
                        if (Integer.parseInt(Constants.getCartDataArrayList().get(j).getDelivery_count()) > Integer.parseInt(Constants.getCartDataArrayList().get(j + 1).getDelivery_count()))
                            Collections.swap(Constants.getCartDataArrayList(), j, j + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        // Root clicks only close the side menu when it is open.
        if (view == cartBinding.getRoot()) {
            closeMenu();
        } else if (view == cartBinding.cardView) {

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

        } else if (view == cartBinding.searchViewIv) {

            // Search opens only while the side menu is closed; this branch uses slidingRootNav
            // without a null check.
            if (Constants.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
            } else {
                Constants.openSearchScreen(getChildFragmentManager(), R.id.frame, false);
            }

        } else if (view == cartBinding.deleteIv) {
            // A null item asks the dialog to empty the whole cart.
            deleteCartItems(null);
        } else if (view == cartBinding.reviewPaymentBtn) {

            if (Constants.slidingRootNav != null && Constants.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
            } else {

                // For one particular package name checkout is gated in order: any line with status
                // "Unavailable" stops with a message naming cityTag; then missing location
                // permission or disabled location services stop with an error; then the saved
                // address decides between the map dialog and the stock check. Every other package
                // goes straight to the stock check.
                if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
                    for (CartData cartData : Constants.getCartDataArrayList()) {
                        if (cartData.getStatus().equals("Unavailable")) {
                            errorDialog("Unavailable", "Some of products in the cart are not available in " + Constants.cityTag + ". Please remove those products to proceed for checkout. Thank you");
                            return;
                        }
                    }

                    // Both permissions must be denied to stop here; either fine or coarse location
                    // is enough to continue.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        errorDialog("Location Services", getString(R.string.firstCheckLocation));
                        return;
                    }
                    if (!Constants.isLocationEnabled(getActivity())) {
                        errorDialog("Location Services", getString(R.string.firstCheckLocation));
                        return;
                    }

                    // No saved address opens the map picker; its confirm button later runs the
                    // stock check through fillSearchAddress.
                    if (Constants.selectedAddress == null) {
                        mapDialog();
                    } else {
                        // The coordinates are compared as text with "0", so only that exact string
                        // counts as missing. In this case and with an empty street the map opens
                        // with isSelectedAddress set, so the saved street lines are kept for the
                        // chosen point.
                        if (Constants.selectedAddress.getLatitude().equals("0") && Constants.selectedAddress.getLongitude().equals("0")) {
                            isSelectedAddress = true;
                            mapDialog();
                        } else if (Constants.selectedAddress.getStreetAddress().isEmpty()) {
                            isSelectedAddress = true;
                            mapDialog();
                        } else {
                            // A complete address skips the map and checks stock directly;
                            // onResponse continues the flow from there.
                            showLoadingDialog();
                            cartPresenter.stockCheck(Constants.getCartDataArrayList(), null, "");
                        }
                    }
                } else {
                    showLoadingDialog();
                    cartPresenter.stockCheck(Constants.getCartDataArrayList(), null, "");
                }
            }
        } else if (view == cartBinding.checkoutBtn) {

            // The second checkout button runs the same gate as the payment button above, so both
            // footer designs behave alike.
            if (Constants.slidingRootNav != null && Constants.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
            } else {

                if (Constants.package_name.equals("com.ixlero.alfatahstore")) {
                    for (CartData cartData : Constants.getCartDataArrayList()) {
                        if (cartData.getStatus().equals("Unavailable")) {
                            errorDialog("Unavailable", "Some of products in the cart are not available in " + Constants.cityTag + ". Please remove those products to proceed for checkout. Thank you");
                            return;
                        }
                    }

                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        errorDialog("Location Services", getString(R.string.firstCheckLocation));
                        return;
                    }
                    if (!Constants.isLocationEnabled(getActivity())) {
                        errorDialog("Location Services", getString(R.string.firstCheckLocation));
                        return;
                    }

                    if (Constants.selectedAddress == null) {
                        mapDialog();
                    } else {
                        if (Constants.selectedAddress.getLatitude().equals("0") && Constants.selectedAddress.getLongitude().equals("0")) {
                            isSelectedAddress = true;
                            mapDialog();
                        } else if (Constants.selectedAddress.getStreetAddress().isEmpty()) {
                            isSelectedAddress = true;
                            mapDialog();
                        } else {
                            showLoadingDialog();
                            cartPresenter.stockCheck(Constants.getCartDataArrayList(), null, "");
                        }
                    }
                } else {
                    showLoadingDialog();
                    cartPresenter.stockCheck(Constants.getCartDataArrayList(), null, "");
                }
            }
        } else if (view == cartBinding.cartRv) {
            closeMenu();
        } else if (view == cartBinding.emptyCart) {
            closeMenu();
        }
    }

    /**
     * Posts CloseMenu only when a side menu exists and is open, so every tap handler can call it
     * without checking the menu first.
     */
    private void closeMenu() {
        if (Constants.slidingRootNav != null && Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }
    }

    /**
     * Asks for confirmation before removing one line, or every line when message is null. Nothing
     * changes until YES is tapped; NO, or closing the dialog any other way, leaves the cart as it
     * was.
     */
    private void deleteCartItems(CartData message) {
        Dialog dialog = new Dialog(getActivity());
        View alert = LayoutInflater.from(getActivity()).inflate(R.layout.alert_content_layout, null);
        dialog.setContentView(alert);
        // An empty BitmapDrawable gives the window a transparent background, so only the card of
        // the layout shows.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        CardView cardView = alert.findViewById(R.id.rootCvView);
        TextView alert_tv = alert.findViewById(R.id.textView);
        TextView message_tv = alert.findViewById(R.id.textView2);
        if (message == null) {
            message_tv.setText("Are you sure you want to remove all products from cart?");
            alert_tv.setText("Empty Cart");
        } else {
            message_tv.setText("Are you sure you want to remove this product from cart?");
            alert_tv.setText("Delete Product");
        }

        TextView yesBtn = alert.findViewById(R.id.yes_btn);
        yesBtn.setText("YES");
        TextView closeBtn = alert.findViewById(R.id.no_btn);
        closeBtn.setText("NO");

        // Square style removes the card radius and puts a white square background behind the
        // layout.
        if (Constants.app_corners_style.equals("square")) {
            cardView.setRadius(0);
        }

        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(getResources().getColor(R.color.white));
            shape.setCornerRadius(0);
            alert.setBackground(shape);
        }

        // Default button colours come from resources; the popup colours below replace them when
        // alert_popups is set.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(getResources().getColor(R.color.second_primary_color));
        if (Constants.app_corners_style.equals("square")) {
            shape.setCornerRadius(0);
        } else {
            shape.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        yesBtn.setBackground(shape);

        GradientDrawable shape2 = new GradientDrawable();
        shape2.setColor(getResources().getColor(R.color.App_theme_color));
        if (Constants.app_corners_style.equals("square")) {
            shape2.setCornerRadius(0);
        } else {
            shape2.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        closeBtn.setBackground(shape2);

        // A missing key throws JSONException part way through, leaving earlier popup colours
        // applied and later ones at their defaults.
        try {
            if (Constants.alert_popups != null) {

                GradientDrawable shape3 = new GradientDrawable();
                shape3.setColor(Color.parseColor(Constants.alert_popups.getString("success_button_background_color")));
                shape3.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square")) {
                    shape3.setCornerRadius(0);
                }
                yesBtn.setBackground(shape3);
                yesBtn.setTextColor(Color.parseColor(Constants.alert_popups.getString("success_button_text_color")));

                GradientDrawable shape4 = new GradientDrawable();
                shape4.setColor(Color.parseColor(Constants.alert_popups.getString("fail_button_background_color")));
                if (Constants.app_corners_style.equals("square")) {
                    shape4.setCornerRadius(0);
                } else {
                    shape4.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                }
                closeBtn.setBackground(shape4);
                closeBtn.setTextColor(Color.parseColor(Constants.alert_popups.getString("fail_button_text_color")));

                message_tv.setTextColor(Color.parseColor(Constants.alert_popups.getString("message_text_color")));
                alert_tv.setTextColor(Color.parseColor(Constants.alert_popups.getString("heading_text_color")));
                cardView.setCardBackgroundColor(Color.parseColor(Constants.alert_popups.getString("popup_background_color")));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        yesBtn.setOnClickListener(view -> {
            if (message != null) {
                // remove deletes the first line equal to this CartData, as judged by its equals
                // method.
                Constants.getCartDataArrayList().remove(message);
            } else {
                Constants.getCartDataArrayList().clear();
            }

            // After the removal the cart is re-sorted and saved, and each row updated: rows of
            // type 0 and 2 swap with the cart's emptiness and type 1 rows are flagged for
            // rebinding.
            sortCartArray();
            UserHelper.saveCartList(new Gson().toJson(Constants.getCartDataArrayList()));

            for (int i = 0; i < cartParentDataArrayList.size(); i++) {
                if (cartParentDataArrayList.get(i).getRow_type() == 0 || cartParentDataArrayList.get(i).getRow_type() == 2) {
                    if (Constants.getCartDataArrayList().size() > 0) {
                        cartParentDataArrayList.get(i).setRow_type(0);
                    } else {
                        cartParentDataArrayList.get(i).setRow_type(2);
                    }
                } else if (cartParentDataArrayList.get(i).getRow_type() == 1) {
                    cartParentDataArrayList.get(i).setUpdateAvailable(true);
                }

                cartParentAdapter.notifyItemChanged(i);
            }
            checkCartEmpty();
            setNetPayable();

            // The "Cart" message tells other subscribers the cart changed; this fragment's own
            // CartUpdate handler ignores it because the refresh is already done here.
            Event.CartUpdate cartUpdate = new Event.CartUpdate("Cart");
            GlobalBus.getBus().post(cartUpdate);

            dialog.dismiss();
        });

        closeBtn.setOnClickListener(view -> {
            dialog.dismiss();
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Integer division runs first: a 1080 px wide screen gives 1080 / 100 = 10, then 10 * 85 =
        // 850 px, slightly under 85% of the width.
        lp.width = width / 100 * 85;
        lp.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    private void emptyCart() {
        cartBinding.deleteIv.setVisibility(View.GONE);
        cartBinding.cartRv.setVisibility(View.GONE);
        cartBinding.emptyCart.setVisibility(View.VISIBLE);
        cartBinding.bottomCheckoutLayout.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(CartData cartData, int i) {
        // An open side menu takes the tap instead. Otherwise the cart line becomes a ProductData
        // for the detail page, with i stored as its index.
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            ProductData object = new ProductData();
            object.setIndex(i);
            object.setOriginal_id(cartData.getOriginal_id());
            object.setProduct_id(cartData.getProduct_id());
            object.setProduct_name(cartData.getProduct_name());
            object.setProduct_desc(cartData.getProduct_desc());
            object.setProduct_image(cartData.getProduct_image());
            object.setImage(cartData.getImage());
            object.setRating(cartData.getRating());
            object.setProductType(cartData.getProductType());
            object.setVendor(cartData.getVendor());
            // A line marked sold opens as not available for sale, whatever availability it stored.
            if (cartData.isSold()) {
                object.setAvailableForSale("false");
            } else {
                object.setAvailableForSale(cartData.getAvailableForSale());
            }

            object.setNewProduct(cartData.isNewProduct());
            object.setVariantAvailable(cartData.isVariantAvailable());
            object.setDefaultTitleOnLocation(cartData.isDefaultTitleOnLocation());
            object.setRating(cartData.getRating());
            object.setProductQuantity(String.valueOf(cartData.getProductQuantity()));
            object.setDiscount(cartData.isDiscount());
            object.setCustomizedAttribute(cartData.isCustomizedAttribute());
            object.setDiscountPrice(cartData.getDiscountPrice());
            object.setOriginalPrice(cartData.getOriginalPrice());
            object.setExtraPrice(cartData.getExtraPrice());
            object.setSelectVariant(cartData.getSelectVariant());
            object.setDelivery_label(cartData.getDelivery_label());
            object.setDelivery_count(cartData.getDelivery_count());
            object.setProductMaxLimit(cartData.getProductMaxLimit());
            object.setProductMinLimit(cartData.getProductMinLimit());
            object.setMinimumLimitedQty(cartData.getMinimumLimitedQty());
            object.setAddon_type(cartData.getAddon_type());
            // The price passed to the detail page is the discount price for discounted lines and
            // the original price otherwise.
            if (cartData.isDiscount()) {
                object.setProductPrice(cartData.getDiscountPrice() + "");
            } else {
                object.setProductPrice(cartData.getOriginalPrice() + "");
            }

            object.setImageDataArrayList(cartData.getImageDataArrayList());
            object.setVideoDataArrayList(cartData.getVideoDataArrayList());
            object.setTagDataArrayList(cartData.getTagDataArrayList());
            object.setVariantDataArrayList(cartData.getVariantDataArrayList());
            object.setOptionHeaderArrayList(cartData.getOptionHeaderArrayList());
            object.setOriginalCollectionsList(cartData.getOriginalCollectionsList());
            object.setCollectionsArrayList(cartData.getCollectionsArrayList());
            object.setCustomAttributesDataArrayList(cartData.getCustomAttributesDataArrayList());
            object.setMetaFieldDataArrayList(cartData.getMetaFieldDataArrayList());


            // Opens the configured page layout with the prepared product; as in openProductDetail,
            // detailScreenTap must be set and is cleared after.
            if (Constants.detailScreenTap) {
                if (Constants.app_product_page.equals("product_page_1")) {
                    getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.frame, new ProductDetailFragment(true, object, true, "")).addToBackStack("cart").commit();
                } else if (Constants.app_product_page.equals("product_page_2")) {
                    getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.frame, new ProductPageOneFragment(true, object, true, "")).addToBackStack("cart").commit();
                } else if (Constants.app_product_page.equals("product_page_3")) {
                    getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.frame, new ProductPageTwoFragment(true, object, true, "", "")).addToBackStack("cart").commit();
                }

                Constants.detailScreenTap = false;
            }
        }
    }

    @Override
    public void onCartPlus(CartData cartData, int i) {

        // This fragment does not change the quantity itself; it recomputes totals from the shared
        // list, saves it and posts the line count. The count is lines, not units: lines with
        // quantities 3 and 1 post 2, while setNetPayable shows 4 items.
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            setNetPayable();
            UserHelper.saveCartList(new Gson().toJson(Constants.getCartDataArrayList()));
            Event.CartCountUpdate cartCountUpdate = new Event.CartCountUpdate(Constants.getCartDataArrayList().size());
            GlobalBus.getBus().post(cartCountUpdate);

            // With animation setting 2 a toast event confirms the update.
            if (Constants.product_add_animation == 2) {
                Event.ToastPopUpWindow updateMessage = new Event.ToastPopUpWindow("update");
                GlobalBus.getBus().post(updateMessage);
            }
        }
    }

    @Override
    public void onCartMinus(CartData cartData, int i, boolean isProductRemoved) {

        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            // When the adapter reports the product removed, the confirmation dialog decides
            // whether the line is really taken out of the cart.
            if (isProductRemoved) {
                deleteCartItems(cartData);
            } else {
                setNetPayable();
                UserHelper.saveCartList(new Gson().toJson(Constants.getCartDataArrayList()));
                Event.CartCountUpdate cartCountUpdate = new Event.CartCountUpdate(Constants.getCartDataArrayList().size());
                GlobalBus.getBus().post(cartCountUpdate);

                if (Constants.product_add_animation == 2) {
                    Event.ToastPopUpWindow updateMessage = new Event.ToastPopUpWindow("update");
                    GlobalBus.getBus().post(updateMessage);
                }
            }
        }
    }

    @Override
    public void onCartBill() {
        // Re-sorts, redraws cart rows, flags type 1 rows for rebinding and recomputes totals, then
        // posts "Cart", which this fragment's own handler skips. Placeholder rows are left as they
        // are.
        sortCartArray();
        for (int i = 0; i < cartParentDataArrayList.size(); i++) {
            if (cartParentDataArrayList.get(i).getRow_type() == 0) {
                cartParentAdapter.notifyItemChanged(i);
            } else if (cartParentDataArrayList.get(i).getRow_type() == 1) {
                cartParentDataArrayList.get(i).setUpdateAvailable(true);
                cartParentAdapter.notifyItemChanged(i);
            }
        }

        setNetPayable();

        Event.CartUpdate cartUpdate = new Event.CartUpdate("Cart");
        GlobalBus.getBus().post(cartUpdate);
    }

    @Override
    public void onError(CartData cartData, String message) {
        // The dialog text is built from the product name and whether the line has variants; the
        // title is always the same.
        if (cartData.isVariantAvailable()) {
            errorDialog("Maximum quantity reached", "No more selected variants are available for " + cartData.getProduct_name() + " for sale.");
        } else {
            errorDialog("Maximum quantity reached", "No more " + cartData.getProduct_name() + " are available for sale.");
        }
    }

    @Override
    public void onBillingItem(BillingData billingData, int i) {
        closeMenu();
    }

    private void setNetPayable() {
        // Totals the shared cart: quantities are summed and each line adds price times quantity.
        // Example: lines at 250.00 × 2 and 99.50 × 1 give 599.50 and "(3 items)". A non-numeric
        // product price throws NumberFormatException out of this method.
        float total_amount = 0.0f;
        int cart_count = 0;

        for (CartData cartData : Constants.getCartDataArrayList()) {
            cart_count += cartData.getProductQuantity();
            total_amount += Float.parseFloat(cartData.getProductPrice()) * cartData.getProductQuantity();
        }

        // The pre-discount subtotal is kept for the minimum-order test and for
        // InformationFragment.
        checkOrderAmount = total_amount;

        // "%,.2f" follows the default locale, so 1234.5 shows as 1,234.50 where the comma is the
        // grouping mark; the billing labels below use Locale.US for a dot decimal.
        cartBinding.netPayableTv.setText(Constants.app_currency + " " + String.format("%,.2f", total_amount));
        cartBinding.payableTv.setText(Constants.app_currency + " " + String.format("%,.2f", total_amount));
        cartBinding.itemCountTv.setText("(" + cart_count + " items)");
        cartBinding.prodCountTv.setText(cart_count + " Products");

        // Billing rows are applied in list order to a running net payable, so each discount sees
        // earlier discounts and deliveries. Only labels change here; nothing in this method
        // notifies an adapter about them.
        float net_payable = total_amount;
        for (BillingData billingData : Constants.getBillingDataArrayList()) {
            if (billingData.getBilling_type().equals("subTotal")) {
                billingData.setBilling_label(String.format(Locale.US, "%.02f", total_amount));
            }
            if (billingData.getBilling_type().equals("discount")) {

                switch (billingData.getDiscount_type()) {
                    case "fixed_amount":
                        net_payable = net_payable - Float.parseFloat(billingData.getBilling_value());
                        break;
                    // Percentage discounts apply to the running total when all_product_prices is
                    // "all", otherwise to that field's amount. Example: running 600 and value 10
                    // give 6 × 10 = 60 off, leaving 540; with all_product_prices "200" the
                    // discount is 20.
                    case "percentage":
                        float value = Float.parseFloat(billingData.getBilling_value());
                        float price = 0.0f;
                        if (billingData.getAll_product_prices().equals("all")) {
                            price = net_payable / 100.0f;
                        } else {
                            price = Float.parseFloat(billingData.getAll_product_prices()) / 100.0f;
                        }

                        float billing_discount = price * value;
                        billingData.setBilling_label(String.format(Locale.US, "%.02f", billing_discount));
                        net_payable = net_payable - billing_discount;
                        break;
                    // shipping_line lowers the total by its value like fixed_amount; neither case
                    // writes its own label.
                    case "shipping_line":
                        net_payable = net_payable - Float.parseFloat(billingData.getBilling_value());
                        break;
                }
            }
            // Delivery adds its value to the running total and shows that value with two decimals.
            if (billingData.getBilling_type().equals("delivery")) {
                net_payable = net_payable + Float.parseFloat(billingData.getBilling_value());
                billingData.setBilling_label(String.format(Locale.US, "%.02f", Float.parseFloat(billingData.getBilling_value())));
            }
            // The netPayable row shows the running total at its own position, so rows listed after
            // it do not change its label.
            if (billingData.getBilling_type().equals("netPayable")) {
                billingData.setBilling_label(String.format(Locale.US, "%.02f", net_payable));
            }
        }
    }

    /**
     * Shows a one-button message dialog styled like the delete dialog. The whole body sits in a
     * catch-all try, so a detached fragment or bad colour only prints a stack trace and no dialog
     * appears.
     */
    private void errorDialog(String title, String message) {
        try {
            Dialog dialog = new Dialog(getActivity());
            View alert = LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout, null);
            dialog.setContentView(alert);
            dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
            CardView cardView = alert.findViewById(R.id.errorCardView);
            TextView titleTV = alert.findViewById(R.id.textView);
            titleTV.setText(title);
            TextView messageTV = alert.findViewById(R.id.textView2);
            messageTV.setText(message);

            TextView yesBtn = alert.findViewById(R.id.yes_btn);
            yesBtn.setText("OK");

            yesBtn.setOnClickListener(view -> {
                dialog.dismiss();
            });

            if (Constants.app_corners_style.equals("square")) {
                cardView.setRadius(0);
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(getResources().getColor(R.color.white));
                shape.setCornerRadius(0);
                alert.setBackground(shape);

                GradientDrawable shape2 = new GradientDrawable();
                shape2.setColor(getResources().getColor(R.color.App_theme_color));
                shape2.setCornerRadius(0);
                yesBtn.setBackground(shape2);
            }

            try {
                if (Constants.alert_popups != null) {

                    GradientDrawable shape5 = new GradientDrawable();
                    shape5.setColor(Color.parseColor(Constants.alert_popups.getString("fail_button_background_color")));
                    shape5.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        shape5.setCornerRadius(0);
                    }
                    yesBtn.setBackground(shape5);
                    yesBtn.setTextColor(Color.parseColor(Constants.alert_popups.getString("fail_button_text_color")));

                    messageTV.setTextColor(Color.parseColor(Constants.alert_popups.getString("message_text_color")));
                    titleTV.setTextColor(Color.parseColor(Constants.alert_popups.getString("heading_text_color")));
                    cardView.setCardBackgroundColor(Color.parseColor(Constants.alert_popups.getString("popup_background_color")));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Same width rule as the delete dialog: integer division first, then 85 parts of the
            // hundredth.
            lp.width = width / 100 * 85;
            lp.gravity = android.view.Gravity.CENTER_HORIZONTAL;
            dialog.getWindow().setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(boolean isInStock, boolean isPriceChanged, boolean isBranchAvailable, CheckoutModel
            checkoutModel, String checkoutType) {

        // Handles the presenter's result on the UI thread, and only while attached. Tests run in
        // order and the first failure ends the flow with a dialog: out of stock, no branch near
        // the address, changed prices, then minimum order. The loader is closed through
        // onHideProgress, not here.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                // Cart rows are redrawn from the shared list so any status set on its lines shows,
                // and the list scrolls to its first row.
                if (!isInStock) {
                    errorDialog("Unavailable", "Some of products in the cart are not available for sale. Please remove those products to proceed for checkout. Thank you");
                    for (int i = 0; i < cartParentDataArrayList.size(); i++) {
                        if (cartParentDataArrayList.get(i).getRow_type() == 0) {
                            cartParentAdapter.notifyItemChanged(i);
                        }
                    }

                    cartBinding.cartRv.scrollToPosition(0);
                } else {
                    for (int i = 0; i < cartParentDataArrayList.size(); i++) {
                        if (cartParentDataArrayList.get(i).getRow_type() == 0) {
                            cartParentAdapter.notifyItemChanged(i);
                        }
                    }

                    // Both messages say a branch near the address lacks items; the cart is saved
                    // and redrawn and the flow stops before prices or minimum order are looked at.
                    if (!isBranchAvailable) {
                        if (!Constants.subLocality.isEmpty() && Constants.subLocality != null) {
                            errorDialog("Unavailable", "Some of products iare not available at the branch near your address");
                        } else {
                            errorDialog("Unavailable", "Some of products are not available at the branch near your address");
                        }

                        UserHelper.saveCartList(new Gson().toJson(Constants.getCartDataArrayList()));
                        for (int i = 0; i < cartParentDataArrayList.size(); i++) {
                            if (cartParentDataArrayList.get(i).getRow_type() == 0) {
                                cartParentAdapter.notifyItemChanged(i);
                            }
                        }

                        cartBinding.cartRv.scrollToPosition(0);
                        return;
                    }

                    // Reaching here means everything is in stock at the branch; the cart is saved
                    // so any updated line data persists.
                    UserHelper.saveCartList(new Gson().toJson(Constants.getCartDataArrayList()));
                    for (int i = 0; i < cartParentDataArrayList.size(); i++) {
                        if (cartParentDataArrayList.get(i).getRow_type() == 0) {
                            cartParentAdapter.notifyItemChanged(i);
                        }
                    }

                    // Changed prices stop the flow so the user sees the new totals first:
                    // setNetPayable recomputes from the lines, the cart is saved and the count
                    // event posted.
                    if (isPriceChanged) {
                        errorDialog("Items Price Changed", "Prices of some of the products in the cart have changed. Kindly recheck the prices and proceed to checkout. Thank you");
                        for (int i = 0; i < cartParentDataArrayList.size(); i++) {
                            if (cartParentDataArrayList.get(i).getRow_type() == 0) {
                                cartParentAdapter.notifyItemChanged(i);
                            }
                        }

                        setNetPayable();
                        UserHelper.saveCartList(new Gson().toJson(Constants.getCartDataArrayList()));
                        Event.CartCountUpdate cartCountUpdate = new Event.CartCountUpdate(Constants.getCartDataArrayList().size());
                        GlobalBus.getBus().post(cartCountUpdate);
                        return;
                    }


                    // A missing minimum_order_message keeps the default text. Example:
                    // min_order_amount "500" with a subtotal of 450 shows the message, while
                    // exactly 500 passes, since the test is greater-or-equal.
                    float minimum_order_amount = 0.0f;
                    String min_order_message = "You have not reached the minimum order amount.";
                    try {
                        minimum_order_amount = Float.parseFloat(Constants.min_order_amount);
                        if (!Constants.app_json.isNull("minimum_order_message")) {
                            min_order_message = Constants.app_json.getString("minimum_order_message");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (checkOrderAmount >= minimum_order_amount) {
                        InformationFragment informationFragment;
                        // Only an abandoned-checkout run hands its checkout model on; others pass
                        // an empty type and no model. The page is added to the activity's
                        // dashboard frame, above the whole cart screen.
                        if (checkoutType.equals("abandoned_checkout")) {
                            informationFragment = new InformationFragment(checkOrderAmount, checkoutType, checkoutModel);
                        } else {
                            informationFragment = new InformationFragment(checkOrderAmount, "", null);
                        }
                        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.dashboardframe, informationFragment).addToBackStack(null).commit();
                    } else {
                        errorDialog("Error", min_order_message);
                    }
                }

            });
        }
    }

    @Override
    public void onHideProgress() {
        loadingDismiss();
    }

    @Override
    public void onFailure() {
        loadingDismiss();
        // getActivity is checked for null here, as in onResponse.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The error text depends on connectivity: a connected device gets the general
                // error, otherwise the no-internet message.
                if (Constants.isInternetConnected()) {
                    errorDialog("Error", getString(R.string.error_msg));
                } else {
                    errorDialog("Error", getString(R.string.no_internet));
                }
            }
        });
    }

    /**
     * Builds and shows a new non-cancelable loader on every call and stores it in loadingDialog.
     * Because the field is overwritten, a loader still open from an earlier call can no longer be
     * closed by loadingDismiss, so callers that may overlap close the old one first.
     */
    private void showLoadingDialog() {
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(false);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(view);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        CardView cardView = view.findViewById(R.id.loadingRootCv);
        if (Constants.app_corners_style.equals("square")) {
            cardView.setRadius(0);
        }
        // Every package but one gets a transparent card behind the spinner.
        if (!Constants.package_name.equals("com.ixlero.alfatahstore")) {
            cardView.setCardBackgroundColor(Color.TRANSPARENT);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        loadingDialog.getWindow().setAttributes(lp);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    /**
     * Closes the current loader if it exists and is showing; calling it with nothing open does
     * nothing.
     */
    private void loadingDismiss() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Opens a full-screen map picker. The pin stays at the camera centre, whose position is
     * written to Constants.latitude and longitude. Confirming resolves that point through
     * StoreAddress and fillSearchAddress, which save it as the selected address and start the
     * stock check.
     */
    private void mapDialog() {

        mapDialog = new Dialog(getActivity());
        mapDialog.setCanceledOnTouchOutside(false);
        mapDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.map_layout, null);
        mapDialog.setContentView(view);
        mapDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        mMapView = mapDialog.findViewById(R.id.map);
        // The MapView lives in a dialog rather than a fragment layout, so its lifecycle calls are
        // made by hand: it is created with the dialog's saved state and resumed at once.
        mMapView.onCreate(mapDialog.onSaveInstanceState());
        mMapView.onResume();

        // getMapAsync calls onMapReady later; getCurrentLocation starts location requests whose
        // results move the camera once the map exists.
        mMapView.getMapAsync(this);
        getCurrentLocation();

        continue_btn = view.findViewById(R.id.continue_btn);
        currentAddressTv = view.findViewById(R.id.currentAddressTv);
        currentCityTv = view.findViewById(R.id.currentCityTv);
        ImageView currentLocateIv = mapDialog.findViewById(R.id.currentLocateIv);
        LinearLayout parentLinearLayout = mapDialog.findViewById(R.id.parentLinearFrag);
        LinearLayout autoCompleteLinearLayout = mapDialog.findViewById(R.id.autoCompleteLinearFrag);

        ConstraintLayout contentLinearLayout = mapDialog.findViewById(R.id.contentAddressCl);

        ImageView closeView = view.findViewById(R.id.closeView);
        closeView.setColorFilter(getActivity().getResources().getColor(R.color.black));

        ConstraintLayout tplLinearLayout = view.findViewById(R.id.tplLinearFrag);
        ImageView searchIconIv = view.findViewById(R.id.searchIconIv);
        searchIconIv.setColorFilter(getActivity().getResources().getColor(R.color.border_grey_color));
        EditText tplFragEt = view.findViewById(R.id.tplFragEt);
        ImageView closeIconIv = view.findViewById(R.id.closeIconIv);
        searchPlaceLayout = view.findViewById(R.id.searchPlaceLayout);
        RecyclerView searchPlaceRv = view.findViewById(R.id.searchPlaceRv);

        // reverseGeoCodingStatus "0" hides the address panel, since getAddressFromLocation runs no
        // lookup for that status.
        if (Constants.reverseGeoCodingStatus.equals("0")) {
            contentLinearLayout.setVisibility(View.GONE);
        } else {
            contentLinearLayout.setVisibility(View.VISIBLE);
        }

        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(getActivity().getResources().getColor(R.color.white));
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
            shape.setCornerRadius(0);
            closeView.setBackground(shape);

            GradientDrawable shape2 = new GradientDrawable();
            shape2.setColor(getActivity().getResources().getColor(R.color.white));
            shape2.setCornerRadius(0);
            contentLinearLayout.setBackground(shape2);

            GradientDrawable shape3 = new GradientDrawable();
            shape3.setColor(getActivity().getResources().getColor(R.color.dark_grey));
            shape3.setCornerRadius(0);
            autoCompleteLinearLayout.setBackground(shape3);

            GradientDrawable shape4 = new GradientDrawable();
            shape4.setColor(getActivity().getResources().getColor(R.color.dark_grey));
            shape4.setCornerRadius(0);
            tplLinearLayout.setBackground(shape4);

            GradientDrawable shape5 = new GradientDrawable();
            shape5.setColor(getActivity().getResources().getColor(R.color.white));
            shape5.setCornerRadius(0);
            parentLinearLayout.setBackground(shape5);
        }

        AutocompleteSupportFragment autocompleteSupportFragment = new AutocompleteSupportFragment();
        // display_map_search "1" turns on one of two search UIs picked by map_search_api_type: "1"
        // the Places autocomplete fragment, "2" a text field backed by SearchManager with its own
        // result list. Other values hide the search UI.
        if (Constants.display_map_search.equals("1")) {
            if (Constants.map_search_api_type.equals("1")) {
                autoCompleteLinearLayout.setVisibility(View.VISIBLE);
                tplLinearLayout.setVisibility(View.GONE);
                searchPlaceLayout.setVisibility(View.GONE);
                // Places is initialized once per process with the map API key resource and the US
                // locale.
                if (!Places.isInitialized()) {
                    Places.initialize(getActivity(), getString(R.string.google_map_api), Locale.US);
                }

                // The autocomplete fragment is looked up by id in the activity's fragment manager,
                // replacing the unattached instance made above.
                autocompleteSupportFragment = (AutocompleteSupportFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.autoCompleteFrag);
                if (autocompleteSupportFragment != null) {
                    // Specify the types of place data to return.
                    autocompleteSupportFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS));
                }
                // Results are limited to one country code, and a selection moves the camera and
                // pin to the place at zoom 16.
                autocompleteSupportFragment.setCountries("PK");
                autocompleteSupportFragment.setHint("Search a place");

                autocompleteSupportFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
                    @Override
                    public void onPlaceSelected(Place place) {
                        if (googleMap != null) {
                            LatLng latLng = place.getLatLng();
                            if (latLng != null) {
                                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
                                if (markerCenter != null) {
                                    markerCenter.setPosition(latLng);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Status status) {
                    }
                });
            } else if (Constants.map_search_api_type.equals("2")) {
                autoCompleteLinearLayout.setVisibility(View.GONE);
                tplLinearLayout.setVisibility(View.VISIBLE);
                searchPlaceLayout.setVisibility(View.VISIBLE);

                searchPlacesDataArrayList = new ArrayList<>();
                searchPlaceRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                // Tapping a result parses its coordinate strings, centres the map and pin there,
                // and hides the result list.
                searchPlaceAdapter = new SearchPlaceAdapter(getActivity(), searchPlacesDataArrayList, (object, position) -> {
                    if (googleMap != null) {
                        double lat = Double.parseDouble(object.getLatitude());
                        double lng = Double.parseDouble(object.getLongitude());

                        LatLng latLng = new LatLng(lat, lng);
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
                        if (markerCenter != null) {
                            markerCenter.setPosition(latLng);
                        }
                        searchPlaceLayout.setVisibility(View.GONE);
                    }
                });
                searchPlaceRv.setAdapter(searchPlaceAdapter);

                tplFragEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // With search_type "predictive" every change to non-empty text runs a
                        // search; empty text, or any other search type, hides and clears the list.
                        if (Constants.search_type.equals("predictive")) {
                            if (tplFragEt.length() > 0) {
                                closeIconIv.setVisibility(View.VISIBLE);
                                tplSearchLocation(tplFragEt.getText().toString());
                            } else {
                                closeIconIv.setVisibility(View.GONE);
                                searchPlaceLayout.setVisibility(View.GONE);
                                searchPlacesDataArrayList.clear();
                                searchPlaceAdapter.setData("", searchPlacesDataArrayList);
                            }
                        } else {
                            closeIconIv.setVisibility(View.GONE);
                            searchPlaceLayout.setVisibility(View.GONE);
                            searchPlacesDataArrayList.clear();
                            searchPlaceAdapter.setData("", searchPlacesDataArrayList);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });

                // With search_type "keyboard" the search runs on Enter key-down with non-empty
                // text, and returning true consumes the key.
                tplFragEt.setOnKeyListener((view1, i, keyEvent) -> {
                    if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (i == KeyEvent.KEYCODE_ENTER)) {
                        if (Constants.search_type.equals("keyboard")) {
                            if (tplFragEt.getText().length() > 0) {
                                tplSearchLocation(tplFragEt.getText().toString());
                                return true;
                            }
                        }
                    }
                    return false;
                });
                // The autocomplete reference is nulled in the other modes, so the locate button
                // has no text to clear.
                autocompleteSupportFragment = null;
            } else {
                parentLinearLayout.setVisibility(View.GONE);
                tplLinearLayout.setVisibility(View.GONE);
                searchPlaceLayout.setVisibility(View.GONE);
                autocompleteSupportFragment = null;
            }
        } else {
            parentLinearLayout.setVisibility(View.GONE);
            searchPlaceLayout.setVisibility(View.GONE);
            autocompleteSupportFragment = null;
        }

        AutocompleteSupportFragment finalAutocompleteSupportFragment = autocompleteSupportFragment;
        // The locate button clears any autocomplete text and requests a new device position, which
        // moves the camera when it arrives.
        currentLocateIv.setOnClickListener(view1 -> {
            if (finalAutocompleteSupportFragment != null) {
                finalAutocompleteSupportFragment.setText("");
            }

            getCurrentLocation();
        });

        // Closing the dialog drops the marker so the next dialog adds a new one, stops location
        // updates, and removes the autocomplete fragment from the activity's fragment manager so
        // it does not remain once the dialog is gone.
        mapDialog.setOnDismissListener(dialogInterface -> {
            markerOptions = null;
            markerCenter = null;
            stopLocationUpdates();
            if (getActivity() != null) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment autocompleteFragmentManager = fragmentManager.findFragmentById(R.id.autoCompleteFrag);
                FragmentTransaction ft = fragmentManager.beginTransaction();
                if (autocompleteFragmentManager != null) {
                    ft.remove(autocompleteFragmentManager);
                }

                ft.commit();
            }
        });

        continue_btn.setOnClickListener(view1 -> {
            // Confirming is ignored while the camera is moving; otherwise the loader shows and the
            // current centre point is resolved and stored.
            if (!isUserMapScrolling) {
                showLoadingDialog();
                StoreAddress(getActivity(), "mapView");
            }
        });

        closeView.setOnClickListener(view1 -> {
            mapDialog.dismiss();
        });

        closeIconIv.setOnClickListener(view1 -> {
            tplFragEt.setText("");
            searchPlaceLayout.setVisibility(View.GONE);
        });

        WindowManager.LayoutParams lp = mapDialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        mapDialog.getWindow().setAttributes(lp);
        mapDialog.show();
    }

    /**
     * Resolves Constants.latitude and longitude into address fields of Constants, then calls
     * fillSearchAddress with key. Statuses "1" and "3" use the platform Geocoder, "2" uses
     * SearchManager's point lookup, and any other status calls fillSearchAddress at once with the
     * values already stored.
     */
    private void StoreAddress(Context context, String key) {

        if (Constants.reverseGeoCodingStatus.equals("1") || Constants.reverseGeoCodingStatus.equals("3")) {
            // One background thread runs the lookup; shutdown after execute lets the queued task
            // finish and then ends the thread. Results are handled on the main looper.
            ExecutorService geocodeExecutor = Executors.newSingleThreadExecutor();
            geocodeExecutor.execute(() -> {
                List<Address> fetched;
                try {
                    BaseApp.geocoder = new Geocoder(context, Locale.getDefault());
                    // getFromLocation is a blocking call, so it runs here on a background thread
                    // and the result is handled on the main thread below.
                    fetched = BaseApp.geocoder.getFromLocation(Constants.latitude, Constants.longitude, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A lookup error only closes the loader, so fillSearchAddress is not called
                    // and the map dialog stays open.
                    new Handler(Looper.getMainLooper()).post(this::loadingDismiss);
                    return;
                }
                List<Address> list = fetched;
                new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if (list != null) {
                    if (list.size() > 0) {
                        // A missing locality empties address, city and cityTag rather than keeping
                        // their old values.
                        if (list.get(0).getLocality() != null) {
                            Constants.address = list.get(0).getLocality();
                            Constants.city = list.get(0).getLocality();
                            Constants.cityTag = list.get(0).getLocality();
                        } else {
                            Constants.address = "";
                            Constants.city = "";
                            Constants.cityTag = "";
                        }

                        String province = "";
                        if (list.get(0).getAdminArea() != null) {
                            province = list.get(0).getAdminArea();
                        }
                        if (list.get(0).getCountryName() != null) {
                            Constants.country = list.get(0).getCountryName();
                        } else {
                            Constants.country = "";
                        }

                        if (list.get(0).getAddressLine(0) != null) {
                            Constants.originalAddress = list.get(0).getAddressLine(0);
                        } else {
                            Constants.originalAddress = "";
                        }

                        if (list.get(0).getSubLocality() != null) {
                            Constants.subLocality = list.get(0).getSubLocality();
                        } else {
                            Constants.subLocality = "";
                        }

                        // formattedAddress starts empty and is rebuilt from the address line. A
                        // line with a plus code is split on ", " and parts containing "+" or equal
                        // to city, province or country are dropped. Example: "7JQ2+8F, Main
                        // Boulevard, CityA, ProvinceA, CountryA" with those names keeps only "Main
                        // Boulevard".
                        Constants.formattedAddress = "";
                        String originalAddress = Constants.originalAddress;
                        ArrayList<String> addressArray = new ArrayList<>();

                        // Strip plus codes, city, province and country from the address line
                        if (originalAddress.contains("+")) {
                            String[] split_address1 = originalAddress.split(", ");

                            for (String address : split_address1) {
                                if (!address.contains("+")) {
                                    if (!address.equals(Constants.city)) {
                                        if (!address.equals(province)) {
                                            if (!address.equals(Constants.country)) {
                                                addressArray.add(address);
                                            }
                                        }
                                    }
                                }
                            }

                            // Parts are joined with ", " after each one except the last.
                            int loop_count1 = 0;
                            for (String address : addressArray) {
                                if (loop_count1 == addressArray.size() - 1) {
                                    Constants.formattedAddress = Constants.formattedAddress + "" + address;
                                } else {
                                    Constants.formattedAddress = Constants.formattedAddress + "" + address + ", ";
                                }
                                loop_count1++;
                            }
                        } else {
                            // A line that is only the city, province or country name goes through
                            // the same filter; when the case matches exactly, its one part is
                            // removed and formattedAddress stays empty. Any other line is kept
                            // whole.
                            if (originalAddress.equalsIgnoreCase(Constants.city)) {
                                String[] split_address1 = originalAddress.split(", ");

                                for (String address : split_address1) {
                                    if (!address.contains("+")) {
                                        if (!address.equals(Constants.city)) {
                                            if (!address.equals(province)) {
                                                if (!address.equals(Constants.country)) {
                                                    addressArray.add(address);
                                                }
                                            }
                                        }
                                    }
                                }

                                int loop_count1 = 0;
                                for (String address : addressArray) {
                                    if (loop_count1 == addressArray.size() - 1) {
                                        Constants.formattedAddress = Constants.formattedAddress + "" + address;
                                    } else {
                                        Constants.formattedAddress = Constants.formattedAddress + "" + address + ", ";
                                    }
                                    loop_count1++;
                                }
                            } else if (originalAddress.equalsIgnoreCase(province)) {
                                String[] split_address1 = originalAddress.split(", ");

                                for (String address : split_address1) {
                                    if (!address.contains("+")) {
                                        if (!address.equals(Constants.city)) {
                                            if (!address.equals(province)) {
                                                if (!address.equals(Constants.country)) {
                                                    addressArray.add(address);
                                                }
                                            }
                                        }
                                    }
                                }

                                int loop_count1 = 0;
                                for (String address : addressArray) {
                                    if (loop_count1 == addressArray.size() - 1) {
                                        Constants.formattedAddress = Constants.formattedAddress + "" + address;
                                    } else {
                                        Constants.formattedAddress = Constants.formattedAddress + "" + "" + address + ", ";
                                    }
                                    loop_count1++;
                                }
                            } else if (originalAddress.equalsIgnoreCase(Constants.country)) {
                                String[] split_address1 = originalAddress.split(", ");

                                for (String address : split_address1) {
                                    if (!address.contains("+")) {
                                        if (!address.equals(Constants.city)) {
                                            if (!address.equals(province)) {
                                                if (!address.equals(Constants.country)) {
                                                    addressArray.add(address);
                                                }
                                            }
                                        }
                                    }
                                }

                                int loop_count1 = 0;
                                for (String address : addressArray) {
                                    if (loop_count1 == addressArray.size() - 1) {
                                        Constants.formattedAddress = Constants.formattedAddress + "" + address;
                                    } else {
                                        Constants.formattedAddress = Constants.formattedAddress + "" + "" + address + ", ";
                                    }
                                    loop_count1++;
                                }
                            } else {
                                Constants.formattedAddress = originalAddress;
                            }
                        }
                        // fillSearchAddress runs even for an empty or null result, using whatever
                        // address fields were stored before.
                        fillSearchAddress(key);
                    } else {
                        fillSearchAddress(key);
                    }
                } else {
                    fillSearchAddress(key);
                }
            } catch (Exception e) {
                e.printStackTrace();
                loadingDismiss();
            }
                });
            });
            geocodeExecutor.shutdown();
        } else if (Constants.reverseGeoCodingStatus.equals("2")) {

            // The one-element array gives the anonymous callback a slot it can assign.
            ArrayList<com.milezo.sdk.places.Place>[] placeArrayList = new ArrayList[]{new ArrayList<>()};

            SearchManager searchManager = new SearchManager((AppCompatActivity) context);

            // LngLat takes longitude before latitude.
            LngLat lngLat = new LngLat(Constants.longitude, Constants.latitude);

            searchManager.requestWithPoint(Params.builder().location(lngLat).build(), new OnSearchResult() {
                @Override
                public void onSearchResult(ArrayList<com.milezo.sdk.places.Place> places) {
                    placeArrayList[0] = places;
                    if (placeArrayList[0] != null) {
                        if (placeArrayList[0].size() > 0) {
                            String address = "";
                            // This lookup sets city, country, subLocality and formattedAddress,
                            // but not address or cityTag. An empty country falls back to a literal
                            // country name, and the place's address serves as both subLocality and
                            // formatted street.
                            if (placeArrayList[0].get(0).getCityName() != null) {
                                Constants.city = placeArrayList[0].get(0).getCityName();
                            } else {
                                Constants.city = "";
                            }

                            String province = "";
                            if (placeArrayList[0].get(0).getArea() != null) {
                                province = placeArrayList[0].get(0).getArea();
                            }

                            if (placeArrayList[0].get(0).getCountry() != null) {
                                Constants.country = placeArrayList[0].get(0).getCountry();
                            } else {
                                Constants.country = "";
                            }

                            if (Constants.country.isEmpty()) {
                                Constants.country = "Pakistan";
                            }

                            if (placeArrayList[0].get(0).getAddress() != null) {
                                address = placeArrayList[0].get(0).getAddress();
                                Constants.subLocality = address;
                            } else {
                                Constants.subLocality = "";
                            }

                            Constants.formattedAddress = address;

                            fillSearchAddress(key);

                        } else {
                            fillSearchAddress(key);
                        }
                    } else {
                        fillSearchAddress(key);
                    }
                    // Every outcome of the point lookup closes the loader, but only a result calls
                    // fillSearchAddress, so a not-found or failed lookup leaves the dialog open.
                    loadingDismiss();
                }


                @Override
                public void onSearchResultNotFound(Params query, long elapsedTime) {
                    loadingDismiss();
                }

                @Override
                public void onSearchRequestFailure(Exception aVolleyError) {
                    loadingDismiss();
                }

                @Override
                public void onSearchRequestCancel(Params query, long requestID) {
                    loadingDismiss();
                }

                @Override
                public void onSearchRequestSuspended(String error, Params query, long requestId) {
                    loadingDismiss();
                }
            });


        } else {
            fillSearchAddress(key);
        }
    }

    /**
     * Acts only for the "mapView" key: the picked point and resolved fields become a new
     * Constants.selectedAddress, the map closes and the stock check starts. The loader is closed
     * for every key, right after the stock check is requested.
     */
    private void fillSearchAddress(String key) {

        if (key.equals("mapView")) {
            Constants.selectedAddress = new AddressData();
            Constants.selectedAddress.setLatitude(String.valueOf(Constants.latitude));
            Constants.selectedAddress.setLongitude(String.valueOf(Constants.longitude));
            Constants.selectedAddress.setStreetAddress(Constants.formattedAddress);
            Constants.selectedAddress.setCityName(Constants.city);
            Constants.selectedAddress.setCountryName(Constants.country);

            if (mapDialog != null && mapDialog.isShowing()) {
                mapDialog.dismiss();
            }

            Constants.isManualMapAddress = true;

            // When the map was opened for a saved address lacking coordinates or street and the
            // user is logged in, the saved address takes the new coordinates and its street lines
            // replace the geocoded ones. Customer tags are updated unless the address type is
            // "out_of_city", which must not be null here.
            if (Constants.addressWithOutLt != null && isSelectedAddress && UserHelper.getCurrentUser().getLogin().equals("true")) {
                Constants.addressWithOutLt.setLatitude(String.valueOf(Constants.latitude));
                Constants.addressWithOutLt.setLongitude(String.valueOf(Constants.longitude));
                Constants.selectedAddress.setStreetAddress(Constants.addressWithOutLt.getStreetAddress());
                Constants.selectedAddress.setStreetAddressOptional(Constants.addressWithOutLt.getStreetAddressOptional());
                if (!Constants.selectedAddress.getAddressType().equals("out_of_city")) {
                    Constants.updateCustomerTags(Constants.addressWithOutLt, UserHelper.getCurrentUser(), "create");
                }
                isSelectedAddress = false;
            }

            // onResponse continues the checkout with the newly saved address.
            cartPresenter.stockCheck(Constants.getCartDataArrayList(), null, "");
        }
        loadingDismiss();
    }

    /**
     * Queries SearchManager with free text and shows the results under the search field. Each
     * place becomes a SearchPlacesData with its index as id, a literal country name when the
     * country is absent or empty, latitude from getY and longitude from getX. Not-found and failed
     * requests change nothing.
     */
    private void tplSearchLocation(String search_key) {
        searchPlacesDataArrayList = new ArrayList<>();

        SearchManager searchManager = new SearchManager(getActivity());
        searchManager.request(Params.builder().query(search_key).build(), new OnSearchResult() {
            @Override
            public void onSearchResult(ArrayList<com.milezo.sdk.places.Place> array) {
                if (array != null) {
                    if (array.size() > 0) {
                        int counter = 0;
                        for (com.milezo.sdk.places.Place place : array) {
                            SearchPlacesData searchPlacesData = new SearchPlacesData();
                            searchPlacesData.setId(String.valueOf(counter));
                            if (place.getAddress() != null) {
                                searchPlacesData.setAddress(place.getAddress());
                            }

                            if (place.getArea() != null) {
                                searchPlacesData.setArea(place.getArea());
                            }

                            if (place.getCityName() != null) {
                                searchPlacesData.setCity(place.getCityName());
                            }

                            if (place.getCountry() != null) {
                                searchPlacesData.setCountry(place.getCountry());
                                if (place.getCountry().isEmpty()) {
                                    searchPlacesData.setCountry("Pakistan");
                                }
                            } else {
                                searchPlacesData.setCountry("Pakistan");
                            }

                            if (place.getProvince() != null) {
                                searchPlacesData.setProvince(place.getProvince());
                            }

                            searchPlacesData.setLatitude(String.valueOf(place.getY()));
                            searchPlacesData.setLongitude(String.valueOf(place.getX()));

                            searchPlacesDataArrayList.add(searchPlacesData);
                            counter++;
                        }

                        if (searchPlaceAdapter != null) {
                            searchPlaceAdapter.setData(search_key, searchPlacesDataArrayList);
                        }

                        if (searchPlaceLayout != null) {
                            searchPlaceLayout.setVisibility(View.VISIBLE);

                            // The list height is 55sdp per result, capped at 60% of the screen
                            // height. Example: a 2000 px screen caps at (2000 / 100) × 60 = 1200
                            // px; ten results at 150 px each need 1500, so the cap applies, while
                            // five need 750 and wrap their content.
                            int item_height = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._55sdp) * array.size();

                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                            int height = displayMetrics.heightPixels;
                            int width = displayMetrics.widthPixels;
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) searchPlaceLayout.getLayoutParams();
                            if (item_height > (height / 100) * 60) {
                                layoutParams.height = (height / 100) * 60;
                            } else {
                                layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                            }

                            searchPlaceLayout.setLayoutParams(layoutParams);
                        }
                    }
                }
            }

            @Override
            public void onSearchResultNotFound(Params query, long elapsedTime) {

            }

            @Override
            public void onSearchRequestFailure(Exception aVolleyError) {

            }

            @Override
            public void onSearchRequestCancel(Params query, long requestID) {

            }

            @Override
            public void onSearchRequestSuspended(String error, Params query, long requestId) {

            }
        });
    }

    /**
     * Gets a position from three sources that each overwrite Constants.latitude and longitude,
     * call Constants.StoreAddress and move the camera: a single-shot request, the last known
     * position, and continuous updates through locationListener. Any exception is caught and
     * printed.
     */
    private void getCurrentLocation() {
        try {
            SingleShotLocationProvider.requestSingleUpdate(getActivity(), new SingleShotLocationProvider.LocationCallback() {
                @Override
                public void onNewLocationAvailable(SingleShotLocationProvider.GPSCoordinates location) {
                    LatLng latLng = new LatLng(location.latitude, location.longitude);
                    Constants.latitude = location.latitude;
                    Constants.longitude = location.longitude;
                    Constants.StoreAddress(getActivity());
                    if (googleMap != null) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
                    }
                }
            });

            // The single-shot request is already made; without either permission only the
            // last-known and continuous sources are skipped.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Get LocationManager object from System Service LOCATION_SERVICE
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            // Updates are requested with no minimum time and a 10 m minimum distance.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);

            // The last known position is read from GPS, then network if enabled, then GPS again if
            // enabled, each read replacing the previous. Example: GPS enabled with nothing cached
            // and network holding a position ends with null, so this step leaves the camera alone.
            boolean isNetworkLocationAvailable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean isGPSLocationAvailable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            //check if network provider is available
            if (isNetworkLocationAvailable) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        0,
                        10, locationListener);
            }

            //check if gps provider is available
            if (isGPSLocationAvailable) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        0,
                        10, locationListener);
            }

            if (location != null) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                Constants.StoreAddress(getActivity());
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listens for continuous updates until the map dialog closes or the view is destroyed, so
     * every fix until then moves the camera back to the device's position.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            // Each position overwrites the same Constants coordinates the camera-move listener
            // writes, so an update arriving mid-drag recentres the map on the device.
            try {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                Constants.StoreAddress(getActivity());
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(@NonNull String provider) {

        }

        @Override
        public void onProviderDisabled(@NonNull String provider) {
        }
    };

    /**
     * Configures the map once the dialog's MapView is ready: controls off, camera on the stored
     * coordinates at zoom 16, the centre pin, and the camera listeners that keep the confirm
     * button and address in step with dragging. Without location permission it returns after the
     * UI settings.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        googleMap.setMyLocationEnabled(false);
        googleMap.setMaxZoomPreference(21.0f);

        LatLng latLng = new LatLng(Constants.latitude, Constants.longitude);

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));

        // These register this fragment for each camera event; the lambda set below then takes the
        // move listener's place.
        googleMap.setOnCameraIdleListener(this);
        googleMap.setOnCameraMoveStartedListener(this);
        googleMap.setOnCameraMoveListener(this);
        googleMap.setOnCameraMoveCanceledListener(this);

        // One marker per dialog: it is added at the current centre only while markerOptions is
        // null.
        if (markerOptions == null) {
            markerOptions = new MarkerOptions();
            markerOptions.position(googleMap.getCameraPosition().target);
            markerCenter = googleMap.addMarker(markerOptions);
        }

        // Every camera step writes the centre into Constants.latitude and longitude and moves the
        // pin there; this is the point StoreAddress resolves on confirm.
        googleMap.setOnCameraMoveListener(() -> {
            LatLng in = googleMap.getCameraPosition().target;
            Constants.latitude = in.latitude;
            Constants.longitude = in.longitude;
            if (markerCenter != null) {
                markerCenter.setPosition(in);
            }
        });

        // When the tiles finish loading the confirm button is enabled, and either the address
        // panel is filled or the button reset, depending on update_maps.
        googleMap.setOnMapLoadedCallback(() -> {
            if (continue_btn != null) {
                continue_btn.setEnabled(true);
            }
            if (Constants.update_maps.equals("1")) {
                getAddressFromLocation();
            } else {
                checkLocationOnMove(true);
            }
        });
        // The button starts in its active state before the map has loaded.
        checkLocationOnMove(true);
    }

    @Override
    public void onCameraMoveStarted(int i) {
        // Any camera movement greys the confirm button and blocks it until the camera settles.
        checkLocationOnMove(false);
    }

    /**
     * Switches the confirm button between active (check true: yellow, or the secondary colour when
     * square, black text) and waiting (false: grey, white text), and sets isUserMapScrolling to
     * the opposite of check. Does nothing before the map dialog exists.
     */
    public void checkLocationOnMove(boolean check) {
        if (continue_btn != null) {
            if (check) {
                continue_btn.setBackgroundResource(R.drawable.yellow_oval_rounded);
                continue_btn.setTextColor(getResources().getColor(R.color.black));
                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
                    shape.setCornerRadius(0);
                    continue_btn.setBackground(shape);
                }
                isUserMapScrolling = false;
            } else {
                continue_btn.setBackgroundResource(R.drawable.grey_oval_rounded);
                continue_btn.setTextColor(getResources().getColor(R.color.white));
                if (Constants.app_corners_style.equals("square")) {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(getActivity().getResources().getColor(R.color.dark_grey));
                    shape.setCornerRadius(0);
                    continue_btn.setBackground(shape);
                }
                isUserMapScrolling = true;
            }
            continue_btn.setText("CONFIRM LOCATION");
        }
    }

    @Override
    public void onCameraMove() {

    }

    @Override
    public void onCameraMoveCanceled() {
    }

    @Override
    public void onCameraIdle() {
        // With update_maps "1" the button is reactivated only once the address lookup answers;
        // otherwise it is reactivated right away.
        if (Constants.update_maps.equals("1")) {
            getAddressFromLocation();
        } else {
            checkLocationOnMove(true);
        }
    }

    /**
     * Fills the address and city labels of the map dialog for the current centre without changing
     * any Constants fields; StoreAddress does that on confirm. Each path ends by reactivating the
     * confirm button, except a point lookup that returns no place, which leaves it blocked until
     * the camera moves and settles again.
     */
    public void getAddressFromLocation() {
        if (Constants.reverseGeoCodingStatus.equals("1") || Constants.reverseGeoCodingStatus.equals("3")) {
            ExecutorService executors = Executors.newSingleThreadExecutor();
            // The Geocoder call blocks, so it runs on a background thread, and only when the label
            // exists. An IOException leaves the list null, and the UI step then keeps the old
            // label text.
            executors.execute(new Runnable() {
                @Override
                public void run() {
                    List<Address> addresses = null;
                    if (currentAddressTv != null) {
                        try {
                            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
                            // Only retrieve one address.
                            addresses = geocoder.getFromLocation(Constants.latitude, Constants.longitude, 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    List<Address> finalAddresses = addresses;
                    getActivity().runOnUiThread(() -> {
                        String city = "";
                        String province = "";
                        String country = "";
                        String address = "";

                        if (finalAddresses != null && finalAddresses.size() > 0) {

                            if (finalAddresses.get(0).getLocality() != null) {
                                city = finalAddresses.get(0).getLocality();
                            }

                            if (finalAddresses.get(0).getAdminArea() != null) {
                                province = finalAddresses.get(0).getAdminArea();
                            }
                            if (finalAddresses.get(0).getCountryName() != null) {
                                country = finalAddresses.get(0).getCountryName();
                            }

                            if (finalAddresses.get(0).getAddressLine(0) != null) {
                                address = finalAddresses.get(0).getAddressLine(0);
                            }

                            // Same plus-code cleanup as StoreAddress, on local copies: parts with
                            // "+" or equal to city, province or country are dropped and the rest
                            // joined by ", ".
                            ArrayList<String> addresses_array = new ArrayList<>();
                            String final_address = "";

                            if (address.contains("+")) {
                                String[] split_address1 = address.split(", ");

                                for (String address1 : split_address1) {
                                    if (!address1.contains("+")) {
                                        if (!address1.equals(city)) {
                                            if (!address1.equals(province)) {
                                                if (!address1.equals(country)) {
                                                    addresses_array.add(address1);
                                                }
                                            }
                                        }
                                    }
                                }

                                int loop_count = 0;
                                for (String address1 : addresses_array) {
                                    if (loop_count == addresses_array.size() - 1) {
                                        final_address = final_address + "" + address1;
                                    } else {
                                        final_address = final_address + "" + address1 + ", ";
                                    }
                                    loop_count++;
                                }
                                address = final_address;
                            } else {

                                // A line equal to the city, province or country name runs the same
                                // filter; a line matching none of them is shown unchanged.
                                if (address.equalsIgnoreCase(city)) {
                                    String[] split_address1 = address.split(", ");

                                    for (String address1 : split_address1) {
                                        if (!address1.contains("+")) {
                                            if (!address1.equals(city)) {
                                                if (!address1.equals(province)) {
                                                    if (!address1.equals(country)) {
                                                        addresses_array.add(address1);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    int loop_count = 0;
                                    for (String address1 : addresses_array) {
                                        if (loop_count == addresses_array.size() - 1) {
                                            final_address = final_address + "" + address1;
                                        } else {
                                            final_address = final_address + "" + address1 + ", ";
                                        }
                                        loop_count++;
                                    }
                                    address = final_address;
                                } else if (address.equalsIgnoreCase(province)) {
                                    String[] split_address1 = address.split(", ");

                                    for (String address1 : split_address1) {
                                        if (!address1.contains("+")) {
                                            if (!address1.equals(city)) {
                                                if (!address1.equals(province)) {
                                                    if (!address1.equals(country)) {
                                                        addresses_array.add(address1);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    int loop_count = 0;
                                    for (String address1 : addresses_array) {
                                        if (loop_count == addresses_array.size() - 1) {
                                            final_address = final_address + "" + address1;
                                        } else {
                                            final_address = final_address + "" + "" + address1 + ", ";
                                        }
                                        loop_count++;
                                    }
                                    address = final_address;
                                } else if (address.equalsIgnoreCase(country)) {
                                    String[] split_address1 = address.split(", ");

                                    for (String address1 : split_address1) {
                                        if (!address1.contains("+")) {
                                            if (!address1.equals(city)) {
                                                if (!address1.equals(province)) {
                                                    if (!address1.equals(country)) {
                                                        addresses_array.add(address1);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    int loop_count = 0;
                                    for (String address1 : addresses_array) {
                                        if (loop_count == addresses_array.size() - 1) {
                                            final_address = final_address + "" + address1;
                                        } else {
                                            final_address = final_address + "" + "" + address1 + ", ";
                                        }
                                        loop_count++;
                                    }
                                    address = final_address;
                                }
                            }
                        }

                        // Labels change only when at least one address came back.
                        if (currentAddressTv != null) {
                            if (finalAddresses != null && finalAddresses.size() > 0) {
                                currentAddressTv.setText(address);
                            }
                        }

                        if (currentCityTv != null) {
                            if (finalAddresses != null && finalAddresses.size() > 0) {
                                currentCityTv.setText(city);
                            }
                        }

                        checkLocationOnMove(true);
                    });
                }
            });
        } else if (Constants.reverseGeoCodingStatus.equals("2")) {
            // The point lookup starts from the UI thread with requireActivity, which throws if the
            // fragment has no activity by then.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<com.milezo.sdk.places.Place>[] placeArrayList = new ArrayList[]{new ArrayList<>()};
                    if (currentAddressTv != null) {
                        SearchManager searchManager = new SearchManager(requireActivity());

                        LngLat lngLat = new LngLat(Constants.longitude, Constants.latitude);

                        searchManager.requestWithPoint(Params.builder().location(lngLat).build(), new OnSearchResult() {
                            @Override
                            public void onSearchResult(ArrayList<com.milezo.sdk.places.Place> places) {
                                placeArrayList[0] = places;
                                if (placeArrayList[0] != null) {
                                    if (placeArrayList[0].size() > 0) {

                                        String city = "";
                                        String province = "";
                                        String country = "";
                                        String address = "";

                                        if (placeArrayList[0].get(0).getCityName() != null) {
                                            city = placeArrayList[0].get(0).getCityName();
                                        }

                                        if (placeArrayList[0].get(0).getArea() != null) {
                                            province = placeArrayList[0].get(0).getArea();
                                        }

                                        if (placeArrayList[0].get(0).getCountry() != null) {
                                            country = placeArrayList[0].get(0).getCountry();
                                        }

                                        // An empty country falls back to a literal name, matching
                                        // StoreAddress.
                                        if (country.isEmpty()) {
                                            country = "Pakistan";
                                        }

                                        if (placeArrayList[0].get(0).getAddress() != null) {
                                            address = placeArrayList[0].get(0).getAddress();
                                        }

                                        if (currentAddressTv != null) {
                                            if (address != null && placeArrayList[0] != null) {
                                                if (placeArrayList[0].size() > 0) {
                                                    currentAddressTv.setText(address);
                                                }
                                            }
                                        }

                                        if (currentCityTv != null) {
                                            if (city != null && placeArrayList[0] != null) {
                                                if (placeArrayList[0].size() > 0) {
                                                    currentCityTv.setText(city);
                                                }
                                            }
                                        }

                                        checkLocationOnMove(true);
                                    }
                                }
                            }


                            @Override
                            public void onSearchResultNotFound(Params query, long elapsedTime) {
                            }

                            @Override
                            public void onSearchRequestFailure(Exception aVolleyError) {
                            }

                            @Override
                            public void onSearchRequestCancel(Params query, long requestID) {
                            }

                            @Override
                            public void onSearchRequestSuspended(String error, Params query, long requestId) {
                            }
                        });
                    }
                }
            });
        } else {
            checkLocationOnMove(true);
        }
    }

    @Override
    public void onHeaderClick(SliderHeader object, int position) {
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }
    }

    @Override
    public void onBannerClick(SliderHeader sliderHeader, BannerData bannerData, int
            position) {
        // Routes a banner tap by type. Collection, vendor and tag fill the shared
        // Constants.sliderHeader and open the product list; product opens the detail page by id;
        // policy, url and store_page post UrlContent with the web identifier in the matching
        // field. Any other type leaves a fresh empty header and opens nothing.
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            Constants.sliderHeader = new SliderHeader();

            switch (bannerData.getType()) {
                case "collection":
                    Constants.sliderHeader.setHeader_name(bannerData.getPage_title());
                    Constants.sliderHeader.setStatus("category");
                    // Collections sort by the Storefront collection default, while vendor and tag
                    // use product relevance and pass base_id as the value instead of the header
                    // id.
                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
                    Constants.sliderHeader.setHeader_id(bannerData.getBase_id());
                    Constants.sliderHeader.setProduct_type(bannerData.getProduct_type());

                    onDashboardItemClick();
                    break;
                case "vendor":
                    Constants.sliderHeader.setHeader_name(bannerData.getPage_title());
                    Constants.sliderHeader.setStatus(bannerData.getType());
                    Constants.sliderHeader.setValue(bannerData.getBase_id());
                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));

                    onDashboardItemClick();
                    break;
                case "tag":
                    Constants.sliderHeader.setHeader_name(bannerData.getPage_title());
                    Constants.sliderHeader.setStatus(bannerData.getType());
                    Constants.sliderHeader.setValue(bannerData.getBase_id());
                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));

                    onDashboardItemClick();
                    break;
                case "product":
                    openProductDetail(null, bannerData.getBase_id(), "cart");
                    break;
                case "policy": {
                    SuperCategoryData categoryData = new SuperCategoryData();
                    categoryData.setType(bannerData.getType());
                    categoryData.setPolicy_type(bannerData.getWeb_identifier());
                    Event.UrlContent content = new Event.UrlContent(categoryData);
                    GlobalBus.getBus().post(content);
                    break;
                }
                case "url": {
                    SuperCategoryData categoryData = new SuperCategoryData();
                    categoryData.setType(bannerData.getType());
                    categoryData.setUrl(bannerData.getWeb_identifier());
                    Event.UrlContent content = new Event.UrlContent(categoryData);
                    GlobalBus.getBus().post(content);
                    break;
                }
                case "store_page": {
                    SuperCategoryData categoryData = new SuperCategoryData();
                    categoryData.setType(bannerData.getType());
                    categoryData.setStore_page(bannerData.getWeb_identifier());
                    Event.UrlContent content = new Event.UrlContent(categoryData);
                    GlobalBus.getBus().post(content);
                    break;
                }
                // app_page posts DashToHome addressed to "Cart", which this fragment's own
                // subscriber receives and routes to a category page.
                case "app_page": {

                    SuperCategoryData categoryData = new SuperCategoryData();
                    categoryData.setCategory_id(bannerData.getBase_id());
                    categoryData.setCategory_name(bannerData.getPage_title());
                    categoryData.setInner_identifier(bannerData.getInner_page_identifier());
                    categoryData.setDisplay_category_page("1");
                    Event.DashToHome object = new Event.DashToHome(categoryData, "Cart");
                    GlobalBus.getBus().post(object);
                    break;
                }
            }
        }
    }

    @Override
    public void onHeaderCategoryClick(SliderHeader sliderHeader, SuperCategoryData superCategoryData, int
            position) {
        // Same routing as onBannerClick, for category tiles, reading ids and names from the tapped
        // category; an empty category name falls back to its page title.
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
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
                    Constants.sliderHeader.setShow_categorization(sliderHeader.getShow_categorization());
                    Constants.sliderHeader.setBlock_type(sliderHeader.getBlock_type());

                    // For shop-by blocks with show_categorization "1", the block's categories are
                    // copied into the header, each copy's type taken from the source's tag.
                    if (sliderHeader.getBlock_type().equals("shop_by") && sliderHeader.getShow_categorization().equals("1")) {
                        Constants.sliderHeader.categoryDataArrayList = new ArrayList<>();
                        for (SuperCategoryData existingSuperCategory : sliderHeader.getCategoryDataArrayList()) {

                            SuperCategoryData newSuperCategory = new SuperCategoryData();
                            newSuperCategory.setCategory_id(existingSuperCategory.getCategory_id());
                            newSuperCategory.setCategory_name(existingSuperCategory.getCategory_name());
                            newSuperCategory.setType(existingSuperCategory.getTag());
                            Constants.sliderHeader.categoryDataArrayList.add(newSuperCategory);
                        }
                    }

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
                case "product":
                    openProductDetail(null, superCategoryData.getCategory_id(), "cart");
                    break;
                case "policy": {
                    SuperCategoryData categoryData = new SuperCategoryData();
                    categoryData.setType(superCategoryData.getType());
                    categoryData.setPolicy_type(superCategoryData.getWeb_identifier());
                    Event.UrlContent content = new Event.UrlContent(categoryData);
                    GlobalBus.getBus().post(content);
                    break;
                }
                case "url": {
                    SuperCategoryData categoryData = new SuperCategoryData();
                    categoryData.setType(superCategoryData.getType());
                    categoryData.setUrl(superCategoryData.getWeb_identifier());
                    Event.UrlContent content = new Event.UrlContent(categoryData);
                    GlobalBus.getBus().post(content);
                    break;
                }
                case "store_page": {
                    SuperCategoryData categoryData = new SuperCategoryData();
                    categoryData.setType(superCategoryData.getType());
                    categoryData.setStore_page(superCategoryData.getWeb_identifier());
                    Event.UrlContent content = new Event.UrlContent(categoryData);
                    GlobalBus.getBus().post(content);
                    break;
                }
                case "app_page": {
                    SuperCategoryData categoryData = new SuperCategoryData();
                    categoryData.setCategory_id(superCategoryData.getCategory_id());
                    categoryData.setCategory_name(superCategoryData.getPage_title());
                    categoryData.setInner_identifier(superCategoryData.getInner_identifier());
                    categoryData.setDisplay_category_page("1");
                    Event.DashToHome object = new Event.DashToHome(categoryData, "Cart");
                    GlobalBus.getBus().post(object);
                    break;
                }
            }
        }
    }

    @Override
    public void onAllCategoriesClick(SliderHeader object, int position) {

    }

    /**
     * Opens the configured product page in the child frame, with a preloaded product or by id,
     * under the given back-stack name. It opens only when detailScreenTap is set and clears it
     * afterwards; product_page_2 maps to ProductPageOneFragment and product_page_3 to
     * ProductPageTwoFragment.
     */
    public void openProductDetail(ProductData object, String product_id, String back_stack_name) {

        if (Constants.detailScreenTap) {
            if (Constants.app_product_page.equals("product_page_1")) {
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.frame, new ProductDetailFragment(false, object, false, product_id)).addToBackStack(back_stack_name).commit();
            } else if (Constants.app_product_page.equals("product_page_2")) {
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.frame, new ProductPageOneFragment(false, object, false, product_id)).addToBackStack(back_stack_name).commit();
            } else if (Constants.app_product_page.equals("product_page_3")) {
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.frame, new ProductPageTwoFragment(false, object, false, product_id, "")).addToBackStack(back_stack_name).commit();
            }

            Constants.detailScreenTap = false;
        }

    }

    @Override
    public void onAllProductsClick(SliderHeader sliderHeader, int position) {
        // Copies the section's title, sort, list and filter settings into the shared header and
        // attaches a copy of the global category list, then opens ProductFragment with both flags
        // true, unlike onDashboardItemClick. The side menu is not checked here.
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
        for (SuperCategoryData existingSuperCategory : Constants.getSuperCategoryDataArrayList()) {
            SuperCategoryData newSuperCategory = new SuperCategoryData();
            newSuperCategory.setCategory_id(existingSuperCategory.getCategory_id());
            newSuperCategory.setCategory_name(existingSuperCategory.getCategory_name());
            newSuperCategory.setType(existingSuperCategory.getTag());
            Constants.sliderHeader.categoryDataArrayList.add(newSuperCategory);
        }

        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.frame, new ProductFragment(true, true), "Product").addToBackStack(null).commit();
    }

    @Override
    public void onVideoClick(VideoData videoData, int position) {
        // The video page goes on the activity's dashboard frame, above the whole dashboard, with
        // no transition animations.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.dashboardframe, new VideoFragment(videoData)).addToBackStack(null).commit();
    }

    @Override
    public void onTickerClick(SliderHeader sliderHeader, AnnouncementData announcementData, int
            position) {
        // Login tickers open the sign-in screen chosen by auth_design ("1" gives LoginFragment,
        // anything else AuthFragment); information tickers route by link type like banners, with
        // vendor and tag sharing one case; update tickers open this app's store listing.
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {

            if (announcementData.getType().equals("login_ticker")) {
                if (Constants.auth_design.equals("1")) {
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.dashboardframe, new LoginFragment(false, false, true)).addToBackStack(null).commit();
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.dashboardframe, new AuthFragment(false, false, true, 0)).addToBackStack(null).commit();
                }

            } else if (announcementData.getType().equals("information_ticker")) {
                Constants.sliderHeader = new SliderHeader();

                switch (announcementData.getLink_type()) {
                    case "collection":
                        Constants.sliderHeader.setHeader_name(announcementData.getPage_title());
                        Constants.sliderHeader.setStatus("category");
                        Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
                        Constants.sliderHeader.setHeader_id(announcementData.getLink_id());
                        Constants.sliderHeader.setProduct_type("");
                        Constants.sliderHeader.setValue("category");

                        onDashboardItemClick();
                        break;
                    case "vendor":
                    case "tag":
                        Constants.sliderHeader.setHeader_name(announcementData.getPage_title());
                        Constants.sliderHeader.setStatus(announcementData.getLink_type());
                        Constants.sliderHeader.setValue(announcementData.getLink_id());
                        Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));

                        onDashboardItemClick();
                        break;
                    case "product":
                        openProductDetail(null, announcementData.getLink_id(), "cart");
                        break;
                    case "policy": {
                        SuperCategoryData categoryData = new SuperCategoryData();
                        categoryData.setType(announcementData.getLink_type());
                        categoryData.setPolicy_type(announcementData.getWeb_identifier());
                        Event.UrlContent content = new Event.UrlContent(categoryData);
                        GlobalBus.getBus().post(content);
                        break;
                    }
                    case "url": {
                        SuperCategoryData categoryData = new SuperCategoryData();
                        categoryData.setType(announcementData.getLink_type());
                        categoryData.setUrl(announcementData.getWeb_identifier());
                        Event.UrlContent content = new Event.UrlContent(categoryData);
                        GlobalBus.getBus().post(content);
                        break;
                    }
                    case "store_page": {
                        SuperCategoryData categoryData = new SuperCategoryData();
                        categoryData.setType(announcementData.getLink_type());
                        categoryData.setStore_page(announcementData.getWeb_identifier());
                        Event.UrlContent content = new Event.UrlContent(categoryData);
                        GlobalBus.getBus().post(content);
                        break;
                    }
                    case "app_page": {
                        SuperCategoryData categoryData = new SuperCategoryData();
                        categoryData.setCategory_id(announcementData.getLink_id());
                        categoryData.setCategory_name(announcementData.getPage_title());
                        categoryData.setInner_identifier(announcementData.getLink_identifier());
                        categoryData.setDisplay_category_page("1");
                        Event.DashToHome object = new Event.DashToHome(categoryData, "Cart");
                        GlobalBus.getBus().post(object);
                        break;
                    }
                }
            } else if (announcementData.getType().equals("update_app_ticker")) {
                String package_name = Constants.package_name;
                try {
                    // The web listing is tried first; if no activity handles it, the market scheme
                    // is used, and a failure there is not caught.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + package_name)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name)));
                }
            }


        }
    }

    /**
     * Scrolls one row up or down when a section asks to move on. Position 0 and the last row are
     * ignored in both directions. Example: with 5 rows, "bottom" at 2 scrolls to 3, while at 0 or
     * 4 nothing happens.
     */
    @Override
    public void onNextScrollBlock(int position, String scroll_type) {
        if (scroll_type.equals("top")) {
            if (position > 0) {
                if (position != cartParentDataArrayList.size() - 1) {
                    cartBinding.cartRv.scrollToPosition(position - 1);
                }
            }
        } else if (scroll_type.equals("bottom")) {
            if (position > 0) {
                if (position != cartParentDataArrayList.size() - 1) {
                    cartBinding.cartRv.scrollToPosition(position + 1);
                }
            }
        }
    }

    @Override
    public void onInstagramFeedClick(SliderHeader sliderHeader, InstagramFeed
            instagramFeed, int position) {
        // The intent is first limited to the package set on it; if that app is absent,
        // ActivityNotFoundException falls back to any app that can view the permalink.
        Uri uri = Uri.parse(instagramFeed.getPermalink());
        Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);
        instagramIntent.setPackage("com.instagram.android");

        try {
            startActivity(instagramIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(instagramFeed.getPermalink())));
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
     * Shows a blog article's HTML in a full-screen dialog. Header colours from
     * app_header_appearance are applied first and then overridden by the "header" entry of
     * app_colors when it is present.
     */
    private void showWebView(BlogArticle blogArticle) {

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Dialog dialog = new Dialog(getActivity());
                    View alert = LayoutInflater.from(getActivity()).inflate(R.layout.content_dialog, null);
                    dialog.setContentView(alert);
                    dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

                    ConstraintLayout secondConstraint = alert.findViewById(R.id.secondConstraint);
                    ImageView cancel_btn_ll = alert.findViewById(R.id.exit_dialog_btn);

                    cancel_btn_ll.setColorFilter(getActivity().getResources().getColor(R.color.white));

                    TextView dialog_title = alert.findViewById(R.id.dialog_title);
                    NestedScrollView web_urlLayout = alert.findViewById(R.id.nestedScrollView);
                    WebView webView = alert.findViewById(R.id.webView);

                    dialog_title.setText(blogArticle.getTitle());

                    try {
                        if (Constants.app_header_appearance != null) {
                            secondConstraint.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                            dialog_title.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                            cancel_btn_ll.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
                        }

                        if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                            secondConstraint.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                            dialog_title.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                        }
                    } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                    // Each page start closes any earlier loader and shows a new one, and each
                    // finish closes it; dismissing the dialog mid-load closes it too.
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                            // A loader still shown from an earlier page start is closed first.
                            loadingDismiss();
                            showLoadingDialog();
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            loadingDismiss();
                        }
                    });

                    // JavaScript is enabled, and the article's HTML is loaded as a UTF-8 string
                    // rather than from a URL.
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.setVisibility(View.VISIBLE);
                    web_urlLayout.setVisibility(View.INVISIBLE);
                    webView.loadDataWithBaseURL("", blogArticle.getContentHtml(), "text/html", "utf-8", "");

                    cancel_btn_ll.setOnClickListener(view -> {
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
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.gravity = Gravity.CENTER_HORIZONTAL;
                    lp.windowAnimations = R.style.leftAnimation;
                    dialog.getWindow().setAttributes(lp);
                    dialog.show();
                }
            });
        }
    }

    @Override
    public void onProduct(ImageView view, ProductData object, int position) {
        // A product named "View All" does nothing here; any other opens its detail page with the
        // product preloaded.
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            if (object.getProduct_name().equals("View All")) {

            } else {
                openProductDetail(object, "", "cart");
            }
        }
    }

    @Override
    public void onCallPrice(ProductData object, int position) {
        // Only products flagged call-for-price with a loaded product template post CallForPrice,
        // carrying the template's mechanism and number; a missing key is printed and nothing is
        // posted.
        if (object.isCallForPriceFound() && Constants.product_template != null) {
            try {
                JSONObject settingsJson = Constants.product_template.getJSONObject("settings");
                String mechanism = settingsJson.getString("call_for_price_mechanism");
                String call_number = settingsJson.getString("call_for_price_number");
                Event.CallForPrice callForPrice = new Event.CallForPrice(mechanism, call_number);
                GlobalBus.getBus().post(callForPrice);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdd(ImageView view, ProductData object, int scrollPosition, int position) {

        // The scroll position is stored before the menu check, so it changes even when the tap
        // only closes the menu. Call-for-price products post the call event; products with
        // variants or customized attributes open the detail page for a choice; the rest go
        // straight into the cart.
        Constants.scrollPosition = scrollPosition;
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            if (object.isCallForPriceFound()) {
                if (Constants.product_template != null) {
                    try {
                        JSONObject settingsJson = Constants.product_template.getJSONObject("settings");
                        String mechanism = settingsJson.getString("call_for_price_mechanism");
                        String call_number = settingsJson.getString("call_for_price_number");
                        Event.CallForPrice callForPrice = new Event.CallForPrice(mechanism, call_number);
                        GlobalBus.getBus().post(callForPrice);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (object.isVariantAvailable()) {
                    openProductDetail(object, "", "cart");
                } else if (object.isCustomizedAttribute()) {
                    openProductDetail(object, "", "cart");
                } else {
                    cartAnimation(position, view, object);
                }
            }
        }
    }

    /**
     * Adds the product to the end of the shared cart as a new line for its first variant, without
     * merging with an existing line, then posts an empty CartUpdate that makes this fragment
     * re-sort, save and refresh. An empty variant list throws here.
     */
    private void cartAnimation(int position, ImageView cartImageView, ProductData object) {

        VariantData variantData = object.getVariantDataArrayList().get(0);
        CartData cartData = new CartData();
        cartData.setOriginal_id(object.getOriginal_id());
        cartData.setProduct_id(object.getProduct_id());
        cartData.setProduct_name(object.getProduct_name());
        cartData.setProduct_desc(object.getProduct_desc());
        cartData.setProduct_image(object.getProduct_image());
        cartData.setProductMaxLimit(object.getProductMaxLimit());
        cartData.setProductMinLimit(object.getProductMinLimit());
        cartData.setMinimumLimitedQty(object.getMinimumLimitedQty());
        // Quantity starts at 1, is replaced by the product's minimum limited quantity when set,
        // and then by the variant's when that is set. Example: product "2" with variant "" gives
        // 2; variant "3" gives 3. Non-numeric values throw NumberFormatException.
        int quantity = 1;
        if (!object.getMinimumLimitedQty().isEmpty()) {
            quantity = Integer.parseInt(object.getMinimumLimitedQty());
        }
        int variant_qty = quantity;
        if (!variantData.getMinimumLimitedQty().isEmpty()) {
            variant_qty = Integer.parseInt(variantData.getMinimumLimitedQty());
        }
        cartData.setProductQuantity(variant_qty);
        cartData.setRating(object.getRating());
        cartData.setProductType(object.getProductType());
        cartData.setVendor(object.getVendor());
        cartData.setAvailableForSale(object.getAvailableForSale());
        cartData.setDiscount(object.isDiscount());
        cartData.setNewProduct(object.isNewProduct());
        cartData.setVariantAvailable(object.isVariantAvailable());
        cartData.setDiscountPrice(object.getDiscountPrice());
        cartData.setDelivery_label(object.getDelivery_label());
        cartData.setDelivery_count(object.getDelivery_count());
        // The lower of compare-at price and price becomes the line price. Example: compare "80.0"
        // and price "100.0" store 80.0; compare "120.0" gives 100.0. Both strings must parse as
        // floats.
        float compare_price = Float.parseFloat(variantData.getCompareAtPrice());
        float variant_price = Float.parseFloat(variantData.getPrice());
        if (compare_price < variant_price) {
            cartData.setProductPrice(compare_price + "");
            cartData.setTotalPrice(compare_price);
        } else {
            cartData.setProductPrice(variant_price + "");
            cartData.setTotalPrice(variant_price);
        }
        cartData.setOriginalPrice(object.getOriginalPrice());
        cartData.setSelectVariant(variantData);
        cartData.setImageDataArrayList(object.getImageDataArrayList());
        cartData.setVideoDataArrayList(object.getVideoDataArrayList());
        cartData.setTagDataArrayList(object.getTagDataArrayList());
        cartData.setVariantDataArrayList(object.getVariantDataArrayList());
        cartData.setMetaFieldDataArrayList(object.getMetaFieldDataArrayList());
        cartData.setOriginalCollectionsList(object.getOriginalCollectionsList());
        cartData.setCollectionsArrayList(object.getCollectionsArrayList());
        // Option headers are copied into new objects, without their type or sold flags.
        cartData.optionHeaderArrayList = new ArrayList<>();
        for (OptionHeader headerData : object.getOptionHeaderArrayList()) {
            OptionHeader updateHeaderData = new OptionHeader();
            updateHeaderData.setHeader_id(headerData.getHeader_id());
            updateHeaderData.setHeaderName(headerData.getHeaderName());
            updateHeaderData.setLastSelection(headerData.getLastSelection());
            updateHeaderData.optionDataArrayList = new ArrayList<>();
            for (OptionData optionData : headerData.getOptionDataArrayList()) {
                OptionData updateOptionData = new OptionData();
                updateOptionData.setId(optionData.getId());
                updateOptionData.setName(optionData.getName());
                updateOptionData.setHeader_name(optionData.getHeader_name());
                updateOptionData.setSelected(optionData.isSelected());
                updateOptionData.setAvailable(optionData.isAvailable());
                updateHeaderData.optionDataArrayList.add(updateOptionData);
            }

            cartData.optionHeaderArrayList.add(updateHeaderData);
        }

        Constants.getCartDataArrayList().add(cartData);
        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);

        // Animation 1 flies a circle from the tapped image to cartBinding.view over 500 ms; 2
        // posts a toast event instead.
        if (Constants.product_add_animation == 1) {
            new CircleAnimationUtil().attachActivity(getActivity()).setTargetView(cartImageView).setMoveDuration(500).setDestView(cartBinding.view).setAnimationListener(new Animator.AnimatorListener() {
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
            }).startAnimation();
        } else if (Constants.product_add_animation == 2) {
            Event.ToastPopUpWindow updateMessage = new Event.ToastPopUpWindow("update");
            GlobalBus.getBus().post(updateMessage);
        }
    }

    @Override
    public void onPlus(ImageView view, ProductData object, int position) {

        // Copies the product's cart quantity onto the first cart line with the same product id,
        // then posts an empty CartUpdate so this fragment refreshes and saves. With no matching
        // line the cart is unchanged but the refresh still runs.
        for (CartData cartData : Constants.getCartDataArrayList()) {
            if (cartData.getProduct_id().equals(object.getProduct_id())) {
                cartData.setProductQuantity(object.getCartQuantity());
                break;
            }
        }

        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);
        if (Constants.product_add_animation == 2) {
            Event.ToastPopUpWindow updateMessage = new Event.ToastPopUpWindow("update");
            GlobalBus.getBus().post(updateMessage);
        }
    }

    @Override
    public void onMinus(ImageView view, ProductData object, int position, boolean isDeleted) {

        // Same as onPlus: isDeleted is not consulted, so the quantity is copied as given.
        for (CartData cartData : Constants.getCartDataArrayList()) {
            if (cartData.getProduct_id().equals(object.getProduct_id())) {
                cartData.setProductQuantity(object.getCartQuantity());
                break;
            }
        }

        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);
        if (Constants.product_add_animation == 2) {
            Event.ToastPopUpWindow updateMessage = new Event.ToastPopUpWindow("update");
            GlobalBus.getBus().post(updateMessage);
        }
    }

    @Override
    public void onWishList(ProductData product, int position, String action) {

        // Adds a product only if no favourite has the same id. Removal deletes the first match and
        // leaves the loop at once, so the for-each never iterates a list it has just changed. Any
        // action ends with the list saved as JSON and WishListUpdate posted.
        if (action.equals("add")) {
            boolean isFound = false;
            for (ProductData wish : Constants.getFavouriteDataArrayList()) {
                if (wish.getProduct_id().equals(product.getProduct_id())) {
                    isFound = true;
                    break;
                }
            }

            if (!isFound) {
                Constants.getFavouriteDataArrayList().add(product);
            }
        } else if (action.equals("remove")) {
            for (ProductData wish : Constants.getFavouriteDataArrayList()) {
                if (wish.getProduct_id().equals(product.getProduct_id())) {
                    Constants.getFavouriteDataArrayList().remove(wish);
                    break;
                }
            }
        }

        UserHelper.saveWishListStr(new Gson().toJson(Constants.getFavouriteDataArrayList()));
        Event.WishListUpdate wishListUpdate = new Event.WishListUpdate("");
        GlobalBus.getBus().post(wishListUpdate);
    }

    private void initBilling() {

    }

    private void onDashboardItemClick() {
        // Pushes the product list, tagged "Product", onto the child frame; callers fill
        // Constants.sliderHeader first.
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.frame, new ProductFragment(true, false), "Product").addToBackStack(null).commit();
    }

    /**
     * Registered as a field initializer, so the launcher exists before the fragment is created, as
     * result registration requires; an OK result logs the chosen place's name and id.
     */
    private final ActivityResultLauncher<Intent> startAutocomplete = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                Place place = Autocomplete.getPlaceFromIntent(intent);
                Log.i("TAG", "Place: " + place.getName() + ", " + place.getId());
            }
        } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
            // The user canceled the operation.
            Log.i("TAG", "User canceled autocomplete");
        }
    });

}
