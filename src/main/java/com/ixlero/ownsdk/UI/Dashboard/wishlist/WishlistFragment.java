/*
 * Shows the wishlist screen as a RecyclerView of rows built from the "wishlist" page of the app's
 * JSON configuration. One row holds the saved favourite products, or a placeholder when there are
 * none, and the other rows are configured sections such as slideshows, carousels, videos and blog
 * posts. Favourites live in Constants and are saved as a JSON string through UserHelper after each
 * change; rows are kept in step by switching row types and notifying the adapter. The fragment
 * receives wishlist, cart, location and navigation events on GlobalBus and posts cart, menu, URL
 * and call-for-price events. Taps open product, list, blog or video screens, and adding a simple
 * product may first ask for a delivery point on a map dialog.
 */
package com.ixlero.ownsdk.UI.Dashboard.wishlist;

import android.Manifest;
import android.animation.Animator;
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
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shopify.buy3.Storefront;
import com.ixlero.ownsdk.Data.AddressData;
import com.ixlero.ownsdk.Data.AnnouncementData;
import com.ixlero.ownsdk.Data.BannerData;
import com.ixlero.ownsdk.Data.BlogArticle;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.OptionData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.Cart.StoreAvailabilityData;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.Cart.VideoData;
import com.ixlero.ownsdk.Data.Cart.WishlistParentData;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.InstagramFeed;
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
import com.ixlero.ownsdk.UI.Dashboard.video.VideoFragment;
import com.ixlero.ownsdk.UI.Register.LoginFragment;
import com.ixlero.ownsdk.UI.auth.AuthFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentWishlistBinding;
import com.ixlero.ownsdk.views_customs.CircleAnimationUtil;
import com.ixlero.ownsdk.views_customs.SingleShotLocationProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the wishlist adapter callbacks, the section row callbacks (SlideHeaderInterface), the
 * product card callbacks (ProductListener), map readiness and view clicks. This one object is
 * handed to the adapter in all three listener roles in initWishList, so every tap on the screen
 * ends up in one of the methods below.
 */
public class WishlistFragment extends Fragment implements WishListAdapter.WishListListener,


        View.OnClickListener, OnMapReadyCallback,

        SlideHeaderInterface,  ProductListener {

    /**
     * View binding created in onCreateView. Every view access in this class goes through it, so
     * each method that touches views assumes onCreateView has already run.
     */
    FragmentWishlistBinding wishlistBinding;

    /**
     * Adapter over the row list. initWishList recreates it, and it gets new lists through setData
     * from getDataFromJson and from the asynchronous section callbacks.
     */
    WishlistParentAdapter wishListAdapter;

    /**
     * Rows of the screen. Row type 0 is the favourites list, type 2 is the placeholder shown in
     * the same slot when there are no favourites, and type 1 is any other configured section. A
     * row's id is its section's index in the page configuration, and the asynchronous callbacks
     * sort rows back into configured order by that id.
     */
    ArrayList<WishlistParentData> wishlistParentDataArrayList = new ArrayList<>();

    /**
     * Set in onMapReady and null until the map dialog's map has loaded, so the location callbacks
     * check it before they move the camera.
     */
    GoogleMap googleMap;

    /**
     * Assigned only when mapDialog opens. The fragment's onResume, onPause and onLowMemory forward
     * to it when it is not null, because a MapView has to receive those lifecycle calls from its
     * host.
     */
    MapView mMapView;

    /**
     * Filled with ten case, spacing and plural variants of one phrase by the delayed start-up task
     * in onCreateView.
     */
    ArrayList<String> otherCityTags = new ArrayList<>();

    boolean isFirst = true;


    /**
     * Inflates the binding and returns its root at once. Building the rows and styling the views
     * is deferred by 500 ms. Bus events that arrive earlier find an empty row list, so their loops
     * over the rows do nothing and never reach the still-null adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        wishlistBinding = FragmentWishlistBinding.inflate(inflater, container, false);

        // A Handler created with no arguments uses the current thread's looper. onCreateView runs
        // on the main thread, so the delayed task also runs there and may touch views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment can be detached during the 500 ms wait. Without this check,
                // initWishList would build a layout manager and an adapter with a null activity.
                if (getActivity() == null) {
                    return;
                }

                // Order matters: initWishList creates the adapter that getDataFromJson, called
                // from initViews, hands its rows to.
                initWishList();
                initViews();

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

        return wishlistBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards to the map view only if mapDialog has created one.
        if (mMapView != null)
            mMapView.onResume();
        // Registered on resume and only unregistered in onDestroy, so the subscribers keep
        // receiving events while the fragment is paused.
        if (!GlobalBus.getBus().isRegistered(this))
            GlobalBus.getBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the dialog's map along with the fragment so it stops rendering while the fragment
        // is in the background.
        if (mMapView != null)
            mMapView.onPause();
    }

    /**
     * Unregisters only if registered, so a fragment that never reached onResume is left alone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (GlobalBus.getBus().isRegistered(this))
            GlobalBus.getBus().unregister(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Lets the map view release its caches when the system is low on memory.
        if (mMapView != null)
            mMapView.onLowMemory();
    }

    /**
     * Reacts to wishlist changes posted anywhere in the app. "Not Updated" is the message this
     * fragment posts after it has already refreshed its own rows, so that message returns early.
     * Any other message re-derives the favourites slot from the current number of favourites and
     * marks section rows for rebinding.
     */
    @Subscribe
    public void getMessage(Event.WishListUpdate object) {
        if (object.getMessage().equals("Not Updated"))
            return;

        for (int i = 0; i < wishlistParentDataArrayList.size(); i++) {

            // Rows of type 0 and 2 are the same favourites slot in two forms: with favourites it
            // becomes the list (type 0), with none the placeholder (type 2). Example: removing the
            // last favourite on another screen leaves size 0, so a type 0 row becomes type 2 here.
            if (wishlistParentDataArrayList.get(i).getRow_type() == 0 || wishlistParentDataArrayList.get(i).getRow_type() == 2) {

                if (Constants.getFavouriteDataArrayList().size() > 0)
                    wishlistParentDataArrayList.get(i).setRow_type(0);

                else
                    wishlistParentDataArrayList.get(i).setRow_type(2);

            } else if (wishlistParentDataArrayList.get(i).getRow_type() == 1) {
                // Section rows keep their type and only get setUpdateAvailable(true) before
                // notifyItemChanged below rebinds them.
                wishlistParentDataArrayList.get(i).setUpdateAvailable(true);
            }
            // Notifies each row on its own instead of the whole data set, so every row, the
            // favourites slot included, is rebound in place.
            wishListAdapter.notifyItemChanged(i);
        }
        // Recomputes the empty view and the delete icon after the row types have changed.
        checkWishlistEmpty();
    }

    /**
     * The cart changed somewhere in the app. updateTableView rebinds only the section rows (type
     * 1) in response.
     */
    @Subscribe
    public void getMessage(Event.CartUpdate object) {

        updateTableView();
    }


    @Subscribe
    public void getMessage(Event.HomeTableUpdate object) {

        // Only updates addressed to "Wishlist" refresh this screen; updates for other screens are
        // ignored.
        if (object.getMessage().equals("Wishlist"))
            updateTableView();
    }

    /**
     * Opens a product detail screen for another part of the app when the event names the
     * "Wishlist" screen. First it pops one back-stack entry from the child fragment manager of
     * each visible top-level fragment except TreeCategoryFragment, so a screen already stacked
     * over a tab is closed before the detail opens.
     */
    @Subscribe
    public void getMessage(Event.ProductToScreen object) {


        // Closes the side menu if it is open. Unlike the tap handlers, this handler carries on
        // after closing the menu.
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }

        if (object.getScreenName().equals("Wishlist")) {

            // popBackStack is asynchronous: the pops are queued on each fragment's child manager
            // and run after this handler returns.
            for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible() && !(fragment instanceof TreeCategoryFragment)) {
                    FragmentManager childFm = fragment.getChildFragmentManager();
                    if (childFm.getBackStackEntryCount() > 0) {
                        childFm.popBackStack();
                    }
                }
            }

            // For web links the id goes into the screenName argument and productId stays empty, so
            // only product_page_3, the one layout that receives screenName, gets the id. The other
            // two layouts receive an empty id. Example: a web link with id "123" calls
            // openProductDetail(null, "", "cart", "123").
            if (object.isFromWebLink())
                openProductDetail(null, "", "cart", object.getProduct_id());

            else
                openProductDetail(null, object.getProduct_id(), "cart", "");
        }
    }

    /**
     * Routes a category tap addressed to "Wishlist". "Search" opens search, and "Wishlist" stacks
     * another WishlistFragment. A category with display_category_page "1" opens either its own
     * configured page or a product list. Any other category opens a product list.
     */
    @Subscribe
    public void getMessage(Event.DashToHome object) {

        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }


        // Before routing, one back-stack entry is popped from each visible top-level fragment
        // other than TreeCategoryFragment, the same clean-up as for ProductToScreen.
        if (object.getScreenName().equals("Wishlist")) {

            for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible() && !(fragment instanceof TreeCategoryFragment)) {
                    FragmentManager childFm = fragment.getChildFragmentManager();
                    if (childFm.getBackStackEntryCount() > 0) {
                        childFm.popBackStack();
                    }
                }
            }


            // Category names are compared exactly and case-sensitively, so "search" in lower case
            // falls through to the later branches.
            if (object.getMessage().getCategory_name().equals("Search")) {
                Constants.openSearchScreen(getChildFragmentManager(), R.id.frame, false);
            } else if (object.getMessage().getCategory_name().equals("Wishlist")) {

                // The new WishlistFragment goes into this fragment's own child container under the
                // tag "Wishlist". It registers on the bus itself in its own onResume.
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                        .add(R.id.frame, new WishlistFragment(), "Wishlist").addToBackStack(null).commit();

            } else if (object.getMessage().getDisplay_category_page().equals("1")) {


                // Looks up the page whose key equals the category's inner identifier in the
                // "pages" object of Constants.app_json and stores that page's JSON text on the
                // category. If no key matches, category_page_setting keeps its earlier value, and
                // that value decides the branch below.
                try {

                    JSONObject pages = Constants.app_json.getJSONObject("pages");
                    for (Iterator<String> pageNames = pages.keys(); pageNames.hasNext(); ) {
                        String pageName = pageNames.next();
                        JSONObject page = pages.getJSONObject(pageName);

                        if (object.getMessage().getInner_identifier().equals(pageName)) {
                            object.getMessage().setCategory_page_setting(page.toString());
                        }
                    }
                } catch (JSONException e) {
                    // A missing "pages" object or a page that is not an object ends the lookup
                    // here; the branch below still runs with whatever category_page_setting holds.
                    e.printStackTrace();
                }


                // An empty page setting means the category has no dedicated page, so it is shown
                // as a plain product list described by Constants.sliderHeader. Otherwise
                // SubCollectionFragment is given the category, which now carries its page JSON.
                if (object.getMessage().getCategory_page_setting().isEmpty()) {


                    // Constants.sliderHeader is shared global state. It is the only description of
                    // the list passed on, since the ProductFragment that onDashboardItemClick
                    // opens gets just two flags.
                    Constants.sliderHeader = new SliderHeader();

                    Constants.sliderHeader.setHeader_name(object.getMessage().getCategory_name());

                    Constants.sliderHeader.setStatus("category");
                    Constants.sliderHeader.setValue("category");

                    // The sort key is stored as the string form of the Storefront enum constant.
                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));

                    Constants.sliderHeader.setHeader_id(object.getMessage().getCategory_id());
                    // The category's tag is passed on as the product type.
                    Constants.sliderHeader.setProduct_type(object.getMessage().getTag());


                    onDashboardItemClick();
                } else {
                    getChildFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                            .add(R.id.frame, new SubCollectionFragment(object.getMessage(), null), "SubDetail").addToBackStack(null).commit();

                }

            } else {
                // Categories whose display_category_page is not "1" skip the page lookup and
                // always open a product list, with the same header fields as the empty-page case
                // above.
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


    /**
     * The delivery location changed, so the list and views are rebuilt from scratch. When
     * inventory is tracked per location ("location_inventory"), the handler then recomputes, for
     * each favourite, which variants are stocked at Constants.matchLocation and whether the
     * product is sellable.
     */
    @Subscribe
    public void getMessage(Event.LocationUpdateToAllScreens object) {


        // initViews also reloads the favourites from the saved JSON string, so the availability
        // pass below works on freshly deserialised product objects.
        initWishList();
        initViews();

        if (Constants.product_add_status.equals("location_inventory")) {

            // The favourites row (type 0) is added synchronously by getDataFromJson, so it is
            // already present here whenever favourites exist. With no favourites there is no type
            // 0 row, and the availability pass is skipped.
            boolean flag = false;
            for (WishlistParentData wishlistParentData : wishlistParentDataArrayList) {
                if (wishlistParentData.getRow_type() == 0) {
                    flag = true;
                    break;
                }
            }
            if (!flag)
                return;


            // Each favourite is handled on its own: optionLocationArrayList collects that
            // product's variants that have stock at the matched location.
            for (ProductData productData : Constants.getFavouriteDataArrayList()) {

                ArrayList<VariantData> optionLocationArrayList = new ArrayList<>();
                // When no location has been matched, no variant is collected: the variants' flags
                // are left as they were and the product is set to "false" below.
                if (Constants.matchLocation != null) {

                    for (VariantData variantData : productData.getVariantDataArrayList()) {
                        for (StoreAvailabilityData storeAvailabilityData : variantData.getStoreAvailabilityDataArrayList()) {

                            // A store entry counts only when it is marked available, has a
                            // quantity above zero and has the matched location id. Example: with
                            // matchLocation "L1", the entries (L2, 3, available) and (L1, 0,
                            // available) add nothing, so the variant is not stocked there.
                            if (storeAvailabilityData.getQuantityAvailable() > 0 && storeAvailabilityData.isAvailable()) {
                                if (Constants.matchLocation.getLocation_id().equals(storeAvailabilityData.getLocation_id())) {
                                    // The matched location's radius text is parsed into the
                                    // variant's area radius. The inner break stops at the first
                                    // matching store entry, so a variant is added at most once.
                                    variantData.setAreaRadius(Double.parseDouble(Constants.matchLocation.getRadius()));
                                    optionLocationArrayList.add(variantData);
                                    break;
                                }
                            }
                        }
                        // optionLocationArrayList is shared across all variants of the product,
                        // so a variant is marked available only if it was itself added to it.
                        if (optionLocationArrayList.contains(variantData)) {
                            variantData.setVariantAvailableOnLocation(true);
                        } else {

                            if (Constants.product_render_type.equals("do_not_render"))
                                variantData.setVariantAvailableOnLocation(false);
                            else
                                variantData.setVariantAvailableOnLocation(false);
                        }
                    }
                }

                // availableForSale is stored as the text "true" or "false". A product is sellable
                // if at least one of its variants is stocked at the location. Example: three
                // variants, one stocked at the match, gives "true".
                if (optionLocationArrayList.size() > 0) {
                    productData.setAvailableForSale("true");
                } else {
                    productData.setAvailableForSale("false");
                }
            }
        }


    }


    /**
     * Sets the update flag on every section row (type 1) and rebinds it; the favourites slot is
     * left alone. Bus events can be delivered on the thread that posted them, so the adapter work
     * is moved onto the UI thread.
     */
    private void updateTableView() {

        // A detached fragment has no activity to run on, so the refresh is dropped.
        if (getActivity() == null)
            return;


        getActivity().runOnUiThread(() -> {
            for (int i = 0; i < wishlistParentDataArrayList.size(); i++) {
                WishlistParentData row = wishlistParentDataArrayList.get(i);
                if (row.getRow_type() == 1) {

                    row.setUpdateAvailable(true);
                    wishListAdapter.notifyItemChanged(i);
                }
            }
        });
    }

    /**
     * Reloads favourites from storage, wires the click and touch handlers, and styles the header
     * from the configuration. It then builds the rows through getDataFromJson and finally sets the
     * empty view and delete icon.
     */
    private void initViews() {

        // Favourites are restored only when the stored string is non-empty; otherwise the
        // in-memory list is kept. The TypeToken subclass carries the generic type
        // ArrayList<ProductData>, so Gson builds ProductData elements instead of plain maps.
        if (UserHelper.getWishListStr().length() > 0) {
            Constants.favouriteDataArrayList = null;
            Constants.favouriteDataArrayList = new Gson().fromJson(UserHelper.getWishListStr(), new TypeToken<ArrayList<ProductData>>() {
            }.getType());
        }

        // All clickable views share this fragment's onClick, which tells them apart by comparing
        // view identity.
        wishlistBinding.getRoot().setOnClickListener(this);
        wishlistBinding.cardView.setOnClickListener(this);
        wishlistBinding.emptyWishList.setOnClickListener(this);
        wishlistBinding.deleteIv.setOnClickListener(this);
        wishlistBinding.searchViewIv.setOnClickListener(this);

        // Returning false leaves the touch unconsumed, so the list still scrolls while any touch
        // on it closes the side menu.
        wishlistBinding.favouriteRv.setOnTouchListener((v, event) -> {
            closeMenu();
            return false;
        });

        // The "square" corner style removes the rounding from the header's menu card; any other
        // value keeps the layout's radius.
        if (Constants.app_corners_style.equals("square")) {
            wishlistBinding.cardView.setRadius(0);
        }

        try {
            // A positive header_margin only switches the list's top margin to the fixed 12sdp
            // dimension; the number itself is not used as the margin.
            if (Constants.header_margin > 0) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) wishlistBinding.favouriteRv.getLayoutParams();
                layoutParams.topMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
                wishlistBinding.favouriteRv.setLayoutParams(layoutParams);
            }


            // Header colours come first from app_header_appearance. The "header" block of
            // app_colors, when present and not null, is applied afterwards and wins for the
            // background and the title colour. Color.parseColor throws IllegalArgumentException on
            // a bad colour string, and the catch below absorbs it.
            if (Constants.app_header_appearance != null) {
                wishlistBinding.favouriteHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                wishlistBinding.screenNameTv.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                wishlistBinding.cardView.setCardBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_menu_icon_background_color")));
                wishlistBinding.listIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_menu_icon_color")));
                wishlistBinding.searchViewIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
                wishlistBinding.deleteIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
            }

            if (Constants.app_colors != null) {

                if (Constants.app_colors.has("header")) {

                    if (!Constants.app_colors.isNull("header")) {

                        wishlistBinding.favouriteHeader.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                        wishlistBinding.screenNameTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                    }
                }
            }

            // getDataFromJson runs inside the same try, so an exception from any colour lookup
            // above skips building the rows, and the list stays as initWishList left it.
            getDataFromJson("wishlist", Constants.app_json);

        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // Runs after getDataFromJson and sets the delete icon in every branch, so its choice
        // always replaces the visibility taken from the page's display_delete_icon setting.
        checkWishlistEmpty();
    }

    /**
     * The empty view shows only when there are no rows at all. If any section row exists, the list
     * stays visible even with zero favourites. The delete icon appears only when rows exist and at
     * least one favourite is saved. Example: a page with a slideshow and no favourites shows the
     * list, placeholder plus slideshow, and hides the delete icon.
     */
    private void checkWishlistEmpty() {

        if (wishlistParentDataArrayList.size() > 0) {

            wishlistBinding.emptyWishList.setVisibility(View.GONE);
            wishlistBinding.favouriteRv.setVisibility(View.VISIBLE);

            if (Constants.getFavouriteDataArrayList().size() > 0)
                wishlistBinding.deleteIv.setVisibility(View.VISIBLE);
            else
                wishlistBinding.deleteIv.setVisibility(View.GONE);

        } else {

            wishlistBinding.emptyWishList.setVisibility(View.VISIBLE);
            wishlistBinding.favouriteRv.setVisibility(View.GONE);

            wishlistBinding.deleteIv.setVisibility(View.GONE);
        }

    }


    /**
     * Starts from a new empty row list and a new adapter bound to it, with this fragment as the
     * wishlist, section and product listener. It must run before anything calls wishListAdapter,
     * which is null until then.
     */
    private void initWishList() {
        wishlistParentDataArrayList = new ArrayList<>();

        wishlistBinding.favouriteRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        wishListAdapter = new WishlistParentAdapter(getActivity(), wishlistParentDataArrayList, this, this, this);
        wishlistBinding.favouriteRv.setAdapter(wishListAdapter);
    }

    /**
     * Reads pages[page_name] from the app configuration. The settings set the title and the icon
     * visibility, and each visible section becomes one row whose id is the section's index. Most
     * section types are built synchronously; carousel_grid, instagram_feed and blog_posts answer
     * through listeners and are inserted when they do. A JSONException anywhere abandons the rest,
     * including the final setData.
     */
    private void getDataFromJson(String page_name, JSONObject appJson) {

        // A null configuration leaves the screen as initWishList set it up.
        if (appJson != null) {
            try {
                JSONObject pages = appJson.getJSONObject("pages");
                JSONObject page = pages.getJSONObject(page_name);


                if (!page.isNull("settings")) {
                    JSONObject settings = page.getJSONObject("settings");
                    wishlistBinding.screenNameTv.setText(settings.getString("page_title"));

                    // The icon flags are compared with "1". Any other value hides the icon with
                    // INVISIBLE, which keeps its space in the header layout.
                    if (settings.getString("display_search_icon").equals("1"))
                        wishlistBinding.searchViewIv.setVisibility(View.VISIBLE);
                    else
                        wishlistBinding.searchViewIv.setVisibility(View.INVISIBLE);


                    if (settings.getString("display_delete_icon").equals("1"))
                        wishlistBinding.deleteIv.setVisibility(View.VISIBLE);
                    else
                        wishlistBinding.deleteIv.setVisibility(View.INVISIBLE);

                }

                if (!page.isNull("sections")) {
                    // A fresh list is built here; the adapter keeps the previous one until setData
                    // is called.
                    wishlistParentDataArrayList = new ArrayList<>();

                    JSONObject sections = page.getJSONObject("sections");
                    // sectionCounter counts every section, hidden ones included, so a row's id is
                    // its position in the configuration rather than among visible rows. Example:
                    // sections A, B (hidden) and C give row ids 0 and 2.
                    int sectionCounter = 0;
                    for (Iterator<String> sectionNames = sections.keys(); sectionNames.hasNext(); ) {
                        String sectionName = sectionNames.next();
                        JSONObject section = sections.getJSONObject(sectionName);

                        // "visibility" must be present and boolean. A missing key throws and ends
                        // the whole loop through the outer catch.
                        if (!section.getBoolean("visibility")) {
                            sectionCounter++;
                            continue;
                        }


                        if (section.getString("type").equals("wishlist_template")) {

                            JSONObject sectionSettings = section.getJSONObject("settings");

                            // Design values "1" to "4" map to 0 to 3 in Constants.wishListDesign;
                            // any other value leaves the previous design in place.
                            switch (sectionSettings.getString("design")) {
                                case "1":
                                    Constants.wishListDesign = 0;
                                    break;
                                case "2":
                                    Constants.wishListDesign = 1;
                                    break;
                                case "3":
                                    Constants.wishListDesign = 2;
                                    break;
                                case "4":
                                    Constants.wishListDesign = 3;
                                    break;
                            }

                            // With favourites the section becomes the list row (type 0), which
                            // holds the shared favourites list; without them it becomes the
                            // placeholder row (type 2). Both carry the placeholder text, colour,
                            // image and optional font, so later refreshes can switch the slot
                            // between the two forms without rebuilding it.
                            if (Constants.getFavouriteDataArrayList().size() > 0) {
                                WishlistParentData wishlistParentData = new WishlistParentData();
                                wishlistParentData.setRow_id(String.valueOf(sectionCounter));
                                wishlistParentData.setRow_name("wishlist");
                                wishlistParentData.setRow_type(0);
                                wishlistParentData.setFavouriteDataArrayList(Constants.getFavouriteDataArrayList());
                                wishlistParentData.setPlaceholder_text(sectionSettings.getString("placeholder_text"));
                                wishlistParentData.setPlaceholder_text_color(sectionSettings.getString("placeholder_text_color"));
                                // isNull is true both for a missing key and for a JSON null, so
                                // either case leaves the font unset.
                                if (!sectionSettings.isNull("element_font"))
                                    wishlistParentData.setPlaceholder_text_font(sectionSettings.getString("element_font"));

                                wishlistParentData.setPlaceholder_image(sectionSettings.getString("placeholder_image"));


                                wishlistParentDataArrayList.add(wishlistParentData);
                            } else {
                                WishlistParentData wishlistParentData = new WishlistParentData();
                                wishlistParentData.setRow_id(String.valueOf(sectionCounter));
                                wishlistParentData.setRow_name("placeHolder");
                                wishlistParentData.setRow_type(2);
                                wishlistParentData.setPlaceholder_text(sectionSettings.getString("placeholder_text"));
                                wishlistParentData.setPlaceholder_text_color(sectionSettings.getString("placeholder_text_color"));
                                if (!sectionSettings.isNull("element_font"))
                                    wishlistParentData.setPlaceholder_text_font(sectionSettings.getString("element_font"));


                                wishlistParentData.setPlaceholder_image(sectionSettings.getString("placeholder_image"));


                                wishlistParentDataArrayList.add(wishlistParentData);
                            }

                        } else if (section.getString("type").equals("carousel_grid")) {

                            final WishlistParentData wishlistParentData = new WishlistParentData();
                            wishlistParentData.setRow_id(String.valueOf(sectionCounter));
                            wishlistParentData.setRow_name("related");
                            wishlistParentData.setRow_type(1);
                            wishlistParentData.sliderHeaderArrayList = new ArrayList<>();

                            // The row object is created now but added only when the listener
                            // answers with at least one product. Because it arrives after the
                            // synchronous rows, the callback re-sorts the whole list by numeric
                            // row id before handing it to the adapter.
                            Constants.generateSectionCarouselGrid(getActivity(), sectionCounter, sectionName, section, new SectionResponseListener() {
                                @Override
                                public void onResponse(SliderHeader sliderHeader) {

                                    if (sliderHeader.getSliderDataArrayList().size() > 0) {

                                        wishlistParentData.getSliderHeaderArrayList().add(sliderHeader);
                                        wishlistParentDataArrayList.add(wishlistParentData);
                                    }


                                    try {
                                        // Bubble sort on the integer value of row_id: each outer
                                        // pass moves the largest remaining id to the end. Example:
                                        // ids [0, 3, 2] after an append become [0, 2, 3] in the
                                        // first pass. An id that does not parse only skips that
                                        // one comparison.
                                        for (int p = 0; p < wishlistParentDataArrayList.size() - 1; p++) {
                                            for (int q = 0; q < wishlistParentDataArrayList.size() - (p + 1); q++) {

                                                try {
                                                    if (Integer.parseInt(wishlistParentDataArrayList.get(q).getRow_id()) > Integer.parseInt(wishlistParentDataArrayList.get(q + 1).getRow_id())) {
                                                        Collections.swap(wishlistParentDataArrayList, q, q + 1);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Hands the sorted list to the adapter, even when this
                                    // response added no row.
                                    wishListAdapter.setData(wishlistParentDataArrayList);
                                }

                                // On failure nothing is added, so the section does not appear.
                                @Override
                                public void onFailure() {

                                }
                            });
                        }


                        else if (section.getString("type").equals("slideshow")) {
                            WishlistParentData wishlistParentData = new WishlistParentData();
                            wishlistParentData.setRow_id(String.valueOf(sectionCounter));
                            wishlistParentData.setRow_name("related");
                            wishlistParentData.setRow_type(1);
                            wishlistParentData.sliderHeaderArrayList = new ArrayList<>();

                            // A slideshow row is added only if the generated header has at least
                            // one banner. shop_by and the other synchronous types below are added
                            // whatever they contain.
                            SliderHeader sliderHeader = Constants.generateSectionSlideshow(sectionCounter, sectionName, section);
                            if (sliderHeader.getBannerDataArrayList().size() > 0) {
                                wishlistParentData.getSliderHeaderArrayList().add(sliderHeader);
                                wishlistParentDataArrayList.add(wishlistParentData);
                            }

                        } else if (section.getString("type").equals("shop_by")) {
                            WishlistParentData wishlistParentData = new WishlistParentData();
                            wishlistParentData.setRow_id(String.valueOf(sectionCounter));
                            wishlistParentData.setRow_name("related");
                            wishlistParentData.setRow_type(1);
                            wishlistParentData.sliderHeaderArrayList = new ArrayList<>();

                            wishlistParentData.getSliderHeaderArrayList().add(Constants.generateSectionShopByCategory(sectionCounter, sectionName, section));

                            wishlistParentDataArrayList.add(wishlistParentData);

                        } else if (section.getString("type").equals("image_carousel")) {
                            WishlistParentData wishlistParentData = new WishlistParentData();
                            wishlistParentData.setRow_id(String.valueOf(sectionCounter));
                            wishlistParentData.setRow_name("related");
                            wishlistParentData.setRow_type(1);
                            wishlistParentData.sliderHeaderArrayList = new ArrayList<>();

                            wishlistParentData.getSliderHeaderArrayList().add(Constants.generateSectionImageCarousel(sectionCounter, sectionName, section));

                            wishlistParentDataArrayList.add(wishlistParentData);

                        } else if (section.getString("type").equals("image_grid")) {
                            WishlistParentData wishlistParentData = new WishlistParentData();
                            wishlistParentData.setRow_id(String.valueOf(sectionCounter));
                            wishlistParentData.setRow_name("related");
                            wishlistParentData.setRow_type(1);
                            wishlistParentData.sliderHeaderArrayList = new ArrayList<>();

                            wishlistParentData.getSliderHeaderArrayList().add(Constants.generateSectionImageGrid(sectionCounter, sectionName, section));

                            wishlistParentDataArrayList.add(wishlistParentData);

                        } else if (section.getString("type").equals("card_grid")) {
                            WishlistParentData wishlistParentData = new WishlistParentData();
                            wishlistParentData.setRow_id(String.valueOf(sectionCounter));
                            wishlistParentData.setRow_name("related");
                            wishlistParentData.setRow_type(1);
                            wishlistParentData.sliderHeaderArrayList = new ArrayList<>();

                            wishlistParentData.getSliderHeaderArrayList().add(Constants.generateSectionCardGrid(sectionCounter, sectionName, section));

                            wishlistParentDataArrayList.add(wishlistParentData);
                        } else if (section.getString("type").equals("video_carousel")) {
                            WishlistParentData wishlistParentData = new WishlistParentData();
                            wishlistParentData.setRow_id(String.valueOf(sectionCounter));
                            wishlistParentData.setRow_name("related");
                            wishlistParentData.setRow_type(1);
                            wishlistParentData.sliderHeaderArrayList = new ArrayList<>();

                            wishlistParentData.getSliderHeaderArrayList().add(Constants.generateSectionVideoCarousel(sectionCounter, sectionName, section));

                            wishlistParentDataArrayList.add(wishlistParentData);
                        } else if (section.getString("type").equals("video")) {
                            WishlistParentData wishlistParentData = new WishlistParentData();
                            wishlistParentData.setRow_id(String.valueOf(sectionCounter));
                            wishlistParentData.setRow_name("related");
                            wishlistParentData.setRow_type(1);
                            wishlistParentData.sliderHeaderArrayList = new ArrayList<>();

                            wishlistParentData.getSliderHeaderArrayList().add(Constants.generateSectionVideo(sectionCounter, sectionName, section));

                            wishlistParentDataArrayList.add(wishlistParentData);
                        } else if (section.getString("type").equals("html")) {
                            WishlistParentData wishlistParentData = new WishlistParentData();
                            wishlistParentData.setRow_id(String.valueOf(sectionCounter));
                            wishlistParentData.setRow_name("related");
                            wishlistParentData.setRow_type(1);
                            wishlistParentData.sliderHeaderArrayList = new ArrayList<>();

                            wishlistParentData.getSliderHeaderArrayList().add(Constants.generateSectionHTML(sectionCounter, sectionName, section));

                            wishlistParentDataArrayList.add(wishlistParentData);
                        } else if (section.getString("type").equals("announcement")) {
                            WishlistParentData wishlistParentData = new WishlistParentData();
                            wishlistParentData.setRow_id(String.valueOf(sectionCounter));
                            wishlistParentData.setRow_name("related");
                            wishlistParentData.setRow_type(1);
                            wishlistParentData.sliderHeaderArrayList = new ArrayList<>();

                            wishlistParentData.getSliderHeaderArrayList().add(Constants.generateSectionAnnouncement(sectionCounter, sectionName, section));

                            wishlistParentDataArrayList.add(wishlistParentData);
                        } else if (section.getString("type").equals("ticker")) {
                            WishlistParentData wishlistParentData = new WishlistParentData();
                            wishlistParentData.setRow_id(String.valueOf(sectionCounter));
                            wishlistParentData.setRow_name("related");
                            wishlistParentData.setRow_type(1);
                            wishlistParentData.sliderHeaderArrayList = new ArrayList<>();

                            wishlistParentData.getSliderHeaderArrayList().add(Constants.generateSectionTicker(sectionCounter, sectionName, section));

                            wishlistParentDataArrayList.add(wishlistParentData);
                        } else if (section.getString("type").equals("before_after_slider")) {
                            WishlistParentData wishlistParentData = new WishlistParentData();
                            wishlistParentData.setRow_id(String.valueOf(sectionCounter));
                            wishlistParentData.setRow_name("related");
                            wishlistParentData.setRow_type(1);
                            wishlistParentData.sliderHeaderArrayList = new ArrayList<>();

                            wishlistParentData.getSliderHeaderArrayList().add(Constants.generateSectionBeforeAfterSlider(sectionCounter, sectionName, section));

                            wishlistParentDataArrayList.add(wishlistParentData);
                        } else if (section.getString("type").equals("vertical_slideshow")) {
                            WishlistParentData wishlistParentData = new WishlistParentData();
                            wishlistParentData.setRow_id(String.valueOf(sectionCounter));
                            wishlistParentData.setRow_name("related");
                            wishlistParentData.setRow_type(1);
                            wishlistParentData.sliderHeaderArrayList = new ArrayList<>();

                            wishlistParentData.getSliderHeaderArrayList().add(Constants.generateSectionVerticalSlideShow(sectionCounter, sectionName, section));

                            wishlistParentDataArrayList.add(wishlistParentData);
                        } else if (section.getString("type").equals("youtube_video")) {
                            WishlistParentData wishlistParentData = new WishlistParentData();
                            wishlistParentData.setRow_id(String.valueOf(sectionCounter));
                            wishlistParentData.setRow_name("related");
                            wishlistParentData.setRow_type(1);
                            wishlistParentData.sliderHeaderArrayList = new ArrayList<>();

                            wishlistParentData.getSliderHeaderArrayList().add(Constants.generateYoutubeSectionVideo(sectionCounter, sectionName, section));

                            wishlistParentDataArrayList.add(wishlistParentData);
                        } else if (section.getString("type").equals("instagram_feed")) {
                            final WishlistParentData wishlistParentData = new WishlistParentData();
                            wishlistParentData.setRow_id(String.valueOf(sectionCounter));
                            wishlistParentData.setRow_name("related");
                            wishlistParentData.setRow_type(1);
                            wishlistParentData.sliderHeaderArrayList = new ArrayList<>();


                            // Instagram rows are added whenever the listener answers, with no
                            // check for an empty feed, and are then sorted like the carousel rows.
                            Constants.generateInstagramSectionFeed(sectionCounter, sectionName, section, new SectionResponseListener() {
                                @Override
                                public void onResponse(SliderHeader sliderHeader) {

                                    wishlistParentData.getSliderHeaderArrayList().add(sliderHeader);
                                    wishlistParentDataArrayList.add(wishlistParentData);


                                    try {
                                        for (int p = 0; p < wishlistParentDataArrayList.size() - 1; p++) {
                                            for (int q = 0; q < wishlistParentDataArrayList.size() - (p + 1); q++) {

                                                try {
                                                    if (Integer.parseInt(wishlistParentDataArrayList.get(q).getRow_id()) > Integer.parseInt(wishlistParentDataArrayList.get(q + 1).getRow_id())) {
                                                        Collections.swap(wishlistParentDataArrayList, q, q + 1);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    wishListAdapter.setData(wishlistParentDataArrayList);

                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                        } else if (section.getString("type").equals("image_spotlight")) {
                            WishlistParentData wishlistParentData = new WishlistParentData();
                            wishlistParentData.setRow_id(String.valueOf(sectionCounter));
                            wishlistParentData.setRow_name("related");
                            wishlistParentData.setRow_type(1);
                            wishlistParentData.sliderHeaderArrayList = new ArrayList<>();

                            wishlistParentData.getSliderHeaderArrayList().add(Constants.generateImageSpotlight(sectionCounter, sectionName, section));

                            wishlistParentDataArrayList.add(wishlistParentData);
                        } else if (section.getString("type").equals("custom_text")) {

                            WishlistParentData wishlistParentData = new WishlistParentData();
                            wishlistParentData.setRow_id(String.valueOf(sectionCounter));
                            wishlistParentData.setRow_name("related");
                            wishlistParentData.setRow_type(1);
                            wishlistParentData.sliderHeaderArrayList = new ArrayList<>();


                            wishlistParentData.getSliderHeaderArrayList().add(Constants.generateCustomText(sectionCounter, sectionName, section));


                            wishlistParentDataArrayList.add(wishlistParentData);
                        } else if (section.getString("type").equals("blog_posts")) {


                            final WishlistParentData wishlistParentData = new WishlistParentData();
                            wishlistParentData.setRow_id(String.valueOf(sectionCounter));
                            wishlistParentData.setRow_name("related");
                            wishlistParentData.setRow_type(1);
                            wishlistParentData.sliderHeaderArrayList = new ArrayList<>();

                            // Blog rows follow the same pattern: add on answer, re-sort by row id,
                            // hand the list to the adapter.
                            Constants.generateBlogPosts(sectionCounter, sectionName, section, new SectionResponseListener() {
                                @Override
                                public void onResponse(SliderHeader sliderHeader) {

                                    wishlistParentData.getSliderHeaderArrayList().add(sliderHeader);
                                    wishlistParentDataArrayList.add(wishlistParentData);


                                    try {
                                        for (int p = 0; p < wishlistParentDataArrayList.size() - 1; p++) {
                                            for (int q = 0; q < wishlistParentDataArrayList.size() - (p + 1); q++) {

                                                try {
                                                    if (Integer.parseInt(wishlistParentDataArrayList.get(q).getRow_id()) > Integer.parseInt(wishlistParentDataArrayList.get(q + 1).getRow_id())) {
                                                        Collections.swap(wishlistParentDataArrayList, q, q + 1);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    wishListAdapter.setData(wishlistParentDataArrayList);
                                }

                                @Override
                                public void onFailure() {

                                }
                            });

                        }

                        // The counter advances for every handled or unrecognised section, so an
                        // unknown type still uses up an index.
                        sectionCounter++;
                    }

                    // Passes the synchronous rows to the adapter; asynchronous rows arrive later
                    // through their own setData calls.
                    wishListAdapter.setData(wishlistParentDataArrayList);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Tapping a favourite opens its detail when the side menu is closed, with "wishList" as the
     * back-stack name. A tap while the menu is open only closes it.
     */
    @Override
    public void onWishListParent(ProductData productData, View view) {

        if (Constants.slidingRootNav != null && Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);

        } else {
            openProductDetail(productData, "", "wishList", "");
        }
    }

    /**
     * Acts only for products flagged call-for-price. It reads the mechanism and the number from
     * the product_template settings and posts them as a CallForPrice event. If a key is missing,
     * the exception is logged and nothing is posted.
     */
    @Override
    public void onCallForPrice(ProductData productData) {

        if (productData.isCallForPriceFound()) {
            if (Constants.product_template != null) {
                JSONObject settings;
                try {
                    settings = Constants.product_template.getJSONObject("settings");
                    String type = settings.getString("call_for_price_mechanism");
                    String phone = settings.getString("call_for_price_number");

                    Event.CallForPrice callForPrice = new Event.CallForPrice(type, phone);
                    GlobalBus.getBus().post(callForPrice);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Add-to-cart from a favourite card. Call-for-price products post the call event and stop. A
     * product with exactly one variant titled "Default Title" has no options to pick, so it is
     * added directly; anything else opens the detail screen so a variant can be chosen.
     */
    @Override
    public void onWishListItem(ProductData productData, View view) {

        if (Constants.slidingRootNav != null && Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);

        } else {

            if (productData.isCallForPriceFound()) {
                if (Constants.product_template != null) {
                    JSONObject settings;
                    try {
                        settings = Constants.product_template.getJSONObject("settings");
                        String type = settings.getString("call_for_price_mechanism");
                        String phone = settings.getString("call_for_price_number");

                        Event.CallForPrice callForPrice = new Event.CallForPrice(type, phone);
                        GlobalBus.getBus().post(callForPrice);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                return;
            }
            if (productData.getVariantDataArrayList().size() == 1) {

                VariantData variantData = productData.getVariantDataArrayList().get(0);
                if (variantData.getTitle().equals("Default Title")) {


                    // For one specific package name, adding also requires location permission and
                    // enabled location services, and asks for a delivery point on the map when the
                    // cart is empty and no address has been chosen. Other packages add directly.
                    if (Constants.package_name.equals("com.ixlero.alfatahstore")) {

                        // A null cityTag is normalised to an empty string before the checks.
                        if (Constants.cityTag == null) {
                            Constants.cityTag = "";
                        }

                        // Either fine or coarse permission is enough; only when both are missing
                        // does the error dialog appear.
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                &&
                                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            errorDialog("Location Services", getString(R.string.unableLocation));
                        } else {

                            if (!Constants.isLocationEnabled(getActivity())) {
                                errorDialog("Location Services", getString(R.string.unableLocation));
                            } else {

                                // Example: the first add, with an empty cart and no
                                // selectedAddress, opens mapDialog, whose continue button sets
                                // selectedAddress and then adds. A second add finds a non-empty
                                // cart and goes straight to cartAnimation.
                                if (Constants.getCartDataArrayList().size() == 0 && Constants.selectedAddress == null) {
                                    mapDialog(view, productData, variantData);
                                } else {
                                    cartAnimation(view, productData, variantData);
                                }
                            }
                        }
                    } else {

                        cartAnimation(view, productData, variantData);
                    }
                } else {
                    openProductDetail(productData, null);
                }

            } else {

                openProductDetail(productData, null);
            }

        }
    }

    /**
     * position must be the product's index in the favourites list in Constants, because removal is
     * by index, not by productData. The change is saved, and the favourites slot turns into the
     * placeholder when the list becomes empty. "Not Updated" is then posted so this fragment's own
     * subscriber skips a second refresh.
     */
    @Override
    public void onWishListDelete(ProductData productData, View view, int position) {

        Constants.getFavouriteDataArrayList().remove(position);

        // The whole list is saved as JSON on every change; initViews reads this string back when
        // the screen is rebuilt.
        UserHelper.saveWishListStr(new Gson().toJson(Constants.getFavouriteDataArrayList()));


        for (int i = 0; i < wishlistParentDataArrayList.size(); i++) {

            if (wishlistParentDataArrayList.get(i).getRow_type() == 0 || wishlistParentDataArrayList.get(i).getRow_type() == 2) {

                if (Constants.getFavouriteDataArrayList().size() > 0)
                    wishlistParentDataArrayList.get(i).setRow_type(0);

                else
                    wishlistParentDataArrayList.get(i).setRow_type(2);
            } else if (wishlistParentDataArrayList.get(i).getRow_type() == 1) {
                wishlistParentDataArrayList.get(i).setUpdateAvailable(true);
            }

            wishListAdapter.notifyItemChanged(i);
        }
        checkWishlistEmpty();


        Event.WishListUpdate wishListUpdate = new Event.WishListUpdate("Not Updated");
        GlobalBus.getBus().post(wishListUpdate);

    }

    /**
     * Re-derives the row types from the current favourites, rebinds each row and posts "Not
     * Updated". These are the same steps a delete performs after its removal.
     */
    @Override
    public void onWishListUpdate() {
        for (int i = 0; i < wishlistParentDataArrayList.size(); i++) {

            if (wishlistParentDataArrayList.get(i).getRow_type() == 0 || wishlistParentDataArrayList.get(i).getRow_type() == 2) {

                if (Constants.getFavouriteDataArrayList().size() > 0)
                    wishlistParentDataArrayList.get(i).setRow_type(0);

                else
                    wishlistParentDataArrayList.get(i).setRow_type(2);
            } else if (wishlistParentDataArrayList.get(i).getRow_type() == 1) {
                wishlistParentDataArrayList.get(i).setUpdateAvailable(true);
            }
            wishListAdapter.notifyItemChanged(i);
        }
        checkWishlistEmpty();

        Event.WishListUpdate wishListUpdate = new Event.WishListUpdate("Not Updated");
        GlobalBus.getBus().post(wishListUpdate);
    }


    /**
     * Opens the configured product detail layout in R.id.frame. Constants.detailScreenTap acts as
     * a gate: nothing opens unless it is true, and it is cleared afterwards even when
     * app_product_page matches none of the three names. productDetailsTab names the back-stack
     * entry, and screenName reaches only the third layout.
     */
    public void openProductDetail(ProductData productData, String productId, String productDetailsTab, String screenName) {

        if (Constants.detailScreenTap) {
            switch (Constants.app_product_page) {
                case "product_page_1":

                    getChildFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                            .add(R.id.frame, new ProductDetailFragment(true, productData, false, productId)).addToBackStack(productDetailsTab)
                            .commit();

                    break;
                case "product_page_2":

                    getChildFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                            .add(R.id.frame, new ProductPageOneFragment(true, productData, false, productId)).addToBackStack(productDetailsTab)
                            .commit();

                    break;
                case "product_page_3":

                    getChildFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                            .add(R.id.frame, new ProductPageTwoFragment(true, productData, false, productId, screenName)).addToBackStack(productDetailsTab)
                            .commit();


                    break;
            }
            // Cleared so repeated taps do not stack several detail screens. This class never sets
            // it back to true.
            Constants.detailScreenTap = false;
        }
    }


    /**
     * Adds one unit of a single-variant product to the shared cart. If the cart already holds the
     * product id, the quantity rises by one, up to the stored variant's available stock, and the
     * entry's fields are refreshed from productData. Otherwise a new entry starts at the minimum
     * quantity. Either way it posts CartUpdate and shows the configured feedback.
     */
    private void cartAnimation(View view, ProductData productData, VariantData variantData) {


        // updatePosition tracks the index of the current cart entry. It is incremented only for
        // entries that do not match, so after a match it holds that entry's index.
        int updatePosition = 0;
        boolean flag = false;
        boolean atStockLimit = false;

        for (CartData cartData : Constants.getCartDataArrayList()) {

            if (cartData.getProduct_id().equals(productData.getProduct_id())) {

                flag = true;
                cartData.setOriginal_id(productData.getOriginal_id());
                cartData.setProduct_id(productData.getProduct_id());

                cartData.setProduct_name(productData.getProduct_name());
                cartData.setProduct_desc(productData.getProduct_desc());
                cartData.setProduct_image(productData.getProduct_image());

                cartData.setProductMaxLimit(productData.getProductMaxLimit());
                cartData.setProductMinLimit(productData.getProductMinLimit());
                cartData.setMinimumLimitedQty(productData.getMinimumLimitedQty());

                // Example: an entry at quantity 2 with available quantity "3" gives 3 and is
                // accepted. At quantity 3 the next add computes 4, which is over the limit.
                int scanQty = cartData.getProductQuantity() + 1;

                // Stock check for a repeat add: the new quantity must not exceed the stored
                // variant's available quantity, which is parsed from a string. If it would, the
                // loop stops with atStockLimit set, so nothing changes and the maximum-quantity dialog is
                // shown.
                if (scanQty <= Integer.parseInt(cartData.getSelectVariant().getQuantityAvailable())) {

                    cartData.setProductQuantity(scanQty);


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


                    // The cart price is the lower of the compare-at price and the price. Example:
                    // compare-at "900" and price "750" give "750.0" as the product price and 750
                    // as the total. Both strings must parse as floats.
                    float price1 = Float.parseFloat(variantData.getCompareAtPrice());
                    float price2 = Float.parseFloat(variantData.getPrice());
                    if (price1 < price2) {
                        cartData.setProductPrice(price1 + "");
                        cartData.setTotalPrice(price1);
                    } else {
                        cartData.setProductPrice(price2 + "");
                        cartData.setTotalPrice(price2);
                    }

                    cartData.setOriginalPrice(productData.getOriginalPrice());
                    // The tapped variant replaces the stored one, so the next stock check uses its
                    // available quantity.
                    cartData.setSelectVariant(variantData);


                    cartData.setImageDataArrayList(productData.getImageDataArrayList());
                    cartData.setVideoDataArrayList(productData.getVideoDataArrayList());
                    cartData.setTagDataArrayList(productData.getTagDataArrayList());
                    cartData.setVariantDataArrayList(productData.getVariantDataArrayList());
                    cartData.setMetaFieldDataArrayList(productData.getMetaFieldDataArrayList());

                    cartData.setOriginalCollectionsList(productData.getOriginalCollectionsList());
                    cartData.setCollectionsArrayList(productData.getCollectionsArrayList());

                    // Option headers and their option values are copied into new objects, so
                    // changing selections on the cart entry does not alter the product's own
                    // option objects. The other lists are passed to the setters as they are.
                    cartData.optionHeaderArrayList = new ArrayList<>();
                    for (OptionHeader optionHeader : productData.getOptionHeaderArrayList()) {
                        OptionHeader tempOptionHeader = new OptionHeader();
                        tempOptionHeader.setHeader_id(optionHeader.getHeader_id());
                        tempOptionHeader.setHeaderName(optionHeader.getHeaderName());
                        tempOptionHeader.setLastSelection(optionHeader.getLastSelection());
                        tempOptionHeader.optionDataArrayList = new ArrayList<>();
                        for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                            OptionData tempOptionData = new OptionData();
                            tempOptionData.setId(optionData.getId());
                            tempOptionData.setName(optionData.getName());
                            tempOptionData.setHeader_name(optionData.getHeader_name());
                            tempOptionData.setSelected(optionData.isSelected());
                            tempOptionData.setAvailable(optionData.isAvailable());

                            tempOptionHeader.optionDataArrayList.add(tempOptionData);
                        }

                        cartData.optionHeaderArrayList.add(tempOptionHeader);
                    }

                    // Writes the same object back at its index; the entry has already been changed
                    // in place.
                    Constants.getCartDataArrayList().set(updatePosition, cartData);
                    atStockLimit = false;
                    break;
                } else {
                    atStockLimit = true;
                    break;
                }
            }
            ++updatePosition;
        }


        // No entry with this product id exists, so a new one is appended.
        if (!flag) {
            CartData cartData = new CartData();
            cartData.setOriginal_id(productData.getOriginal_id());
            cartData.setProduct_id(productData.getProduct_id());
            cartData.setProduct_name(productData.getProduct_name());
            cartData.setProduct_desc(productData.getProduct_desc());
            cartData.setProduct_image(productData.getProduct_image());

            cartData.setProductMaxLimit(productData.getProductMaxLimit());
            cartData.setProductMinLimit(productData.getProductMinLimit());
            cartData.setMinimumLimitedQty(productData.getMinimumLimitedQty());


            // Starting quantity: the product minimum when set, else 1, then replaced by the
            // variant minimum when that is set. Examples: product "2" and variant "" give 2;
            // product "" and variant "3" give 3; both empty give 1.
            int scanQty = 0;
            if (!productData.getMinimumLimitedQty().isEmpty())
                scanQty = Integer.parseInt(productData.getMinimumLimitedQty());
            else
                scanQty = 1;


            if (!variantData.getMinimumLimitedQty().isEmpty())
                scanQty = Integer.parseInt(variantData.getMinimumLimitedQty());

            cartData.setProductQuantity(scanQty);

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


            float price1 = Float.parseFloat(variantData.getCompareAtPrice());
            float price2 = Float.parseFloat(variantData.getPrice());
            if (price1 < price2) {
                cartData.setProductPrice(price1 + "");
                cartData.setTotalPrice(price1);
            } else {
                cartData.setProductPrice(price2 + "");
                cartData.setTotalPrice(price2);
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

            cartData.optionHeaderArrayList = new ArrayList<>();
            for (OptionHeader optionHeader : productData.getOptionHeaderArrayList()) {
                OptionHeader tempOptionHeader = new OptionHeader();
                tempOptionHeader.setHeader_id(optionHeader.getHeader_id());
                tempOptionHeader.setHeaderName(optionHeader.getHeaderName());
                tempOptionHeader.setLastSelection(optionHeader.getLastSelection());
                tempOptionHeader.optionDataArrayList = new ArrayList<>();
                for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                    OptionData tempOptionData = new OptionData();
                    tempOptionData.setId(optionData.getId());
                    tempOptionData.setName(optionData.getName());
                    tempOptionData.setHeader_name(optionData.getHeader_name());
                    tempOptionData.setSelected(optionData.isSelected());
                    tempOptionData.setAvailable(optionData.isAvailable());

                    tempOptionHeader.optionDataArrayList.add(tempOptionData);
                }

                cartData.optionHeaderArrayList.add(tempOptionHeader);
            }
            // The entry is appended to the end of the shared cart list before the update event is
            // posted.
            Constants.getCartDataArrayList().add(cartData);

            Event.CartUpdate cartUpdate = new Event.CartUpdate("");
            GlobalBus.getBus().post(cartUpdate);

            // product_add_animation 1 flies a circle from the tapped view to wishlistBinding.view
            // over 500 ms; 2 posts a toast popup event; any other value shows nothing. The
            // animator listener methods are empty.
            if (Constants.product_add_animation == 1) {

                new CircleAnimationUtil()
                        .attachActivity(getActivity())
                        .setTargetView(view)
                        .setMoveDuration(500)
                        .setDestView(wishlistBinding.view)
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
        } else {

            // atStockLimit means the product is in the cart but at its stock limit, so nothing was
            // changed.
            if (atStockLimit) {
                // The message includes the product name. The cart is unchanged and no CartUpdate
                // is posted in this case.
                errorDialog("Maximum quantity reached", "No more " + productData.getProduct_name() + " are available for sale." +
                        " Thank you");
            } else {
                // A successful increment never plays the flying animation; only mode 2 gets its
                // toast before the cart event.
                if (Constants.product_add_animation == 2) {
                    Event.ToastPopUpWindow toastPopUpWindow = new Event.ToastPopUpWindow("update");
                    GlobalBus.getBus().post(toastPopUpWindow);
                }
                Event.CartUpdate cartUpdate = new Event.CartUpdate("");
                GlobalBus.getBus().post(cartUpdate);
            }

        }

    }

    /**
     * Taps on the background, the empty view and the list only close the side menu. The menu card
     * toggles: it closes an open menu, and otherwise posts UpdateLayout, which it also does when
     * no sliding menu exists. Delete asks for confirmation. Search opens the search screen in this
     * fragment's container unless an open menu has to be closed first.
     */
    @Override
    public void onClick(View v) {

        if (v == wishlistBinding.getRoot()) {
            closeMenu();
        } else if (v == wishlistBinding.cardView) {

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

        } else if (v == wishlistBinding.emptyWishList) {
            closeMenu();
        } else if (v == wishlistBinding.favouriteRv) {
            closeMenu();
        } else if (v == wishlistBinding.deleteIv) {

            showClearWishlist();

        } else if (v == wishlistBinding.searchViewIv) {

            // The menu check here is made without a null check on slidingRootNav, unlike the card
            // branch above.
            if (Constants.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
            } else {
                Constants.openSearchScreen(getChildFragmentManager(), R.id.frame, false);
            }


        }
    }

    /**
     * Confirmation dialog for emptying the wishlist. Button styling starts from fixed colours with
     * rounded or square corners, and alert_popups colours replace it when they are configured. YES
     * clears and saves the favourites and refreshes the rows; NO only dismisses.
     */
    private void showClearWishlist() {
        final Dialog dialog1 = new Dialog(getActivity());

        View rootView3 = LayoutInflater.from(getActivity()).inflate(R.layout.alert_content_layout, null);

        dialog1.setContentView(rootView3);
        // An empty BitmapDrawable replaces the window background, so only the inflated layout is
        // drawn.
        dialog1.getWindow().setBackgroundDrawable(new BitmapDrawable());

        CardView rootCardView = rootView3.findViewById(R.id.rootCvView);

        final TextView textView = rootView3.findViewById(R.id.textView);
        TextView textView2 = rootView3.findViewById(R.id.textView2);

        textView2.setText("Are you sure you want to remove all products from wishlist?");
        textView.setText("Empty Wishlist");

        final TextView yesBtn = rootView3.findViewById(R.id.yes_btn);
        yesBtn.setText("YES");

        final TextView noBtn = rootView3.findViewById(R.id.no_btn);
        noBtn.setText("NO");

        if (Constants.app_corners_style.equals("square")) {
            rootCardView.setRadius(0);
        }

        if (Constants.app_corners_style.equals("square")) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(getResources().getColor(R.color.white));
            drawable.setCornerRadius(0);
            rootView3.setBackground(drawable);
        }

        // Default YES and NO backgrounds use app colours with a 25sdp radius, or square corners
        // for the "square" style.
        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setColor(getResources().getColor(R.color.second_primary_color));
        if (Constants.app_corners_style.equals("square")) {
            drawable1.setCornerRadius(0);
        } else {
            drawable1.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        yesBtn.setBackground(drawable1);

        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setColor(getResources().getColor(R.color.App_theme_color));
        if (Constants.app_corners_style.equals("square")) {
            drawable2.setCornerRadius(0);
        } else {
            drawable2.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        }
        noBtn.setBackground(drawable2);


        try {

            // When configured, alert_popups colours override the defaults: success colours go to
            // YES, fail colours to NO, and the text and card colours are set too.
            if (Constants.alert_popups != null) {

                GradientDrawable drawable4 = new GradientDrawable();
                drawable4.setColor(Color.parseColor(Constants.alert_popups.getString("success_button_background_color")));

        // The radius is set first and then zeroed for square corners, which gives the same result
        // as the if/else used for NO below.
        drawable4.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square")) {
            drawable4.setCornerRadius(0);
                }
                yesBtn.setBackground(drawable4);
                yesBtn.setTextColor(Color.parseColor(Constants.alert_popups.getString("success_button_text_color")));

                GradientDrawable drawable3 = new GradientDrawable();
                drawable3.setColor(Color.parseColor(Constants.alert_popups.getString("fail_button_background_color")));

                if (Constants.app_corners_style.equals("square")) {
                    drawable3.setCornerRadius(0);
                } else {
                    drawable3.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                }

                noBtn.setBackground(drawable3);
                noBtn.setTextColor(Color.parseColor(Constants.alert_popups.getString("fail_button_text_color")));

                textView2.setTextColor(Color.parseColor(Constants.alert_popups.getString("message_text_color")));
                textView.setTextColor(Color.parseColor(Constants.alert_popups.getString("heading_text_color")));
                rootCardView.setCardBackgroundColor(Color.parseColor(Constants.alert_popups.getString("popup_background_color")));


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        yesBtn.setOnClickListener(v -> {

            //clear favourite from local db
            Constants.getFavouriteDataArrayList().clear();
            // Saving the cleared list stores an empty JSON array, so initViews later restores an
            // empty list instead of keeping stale favourites.
            UserHelper.saveWishListStr(new Gson().toJson(Constants.getFavouriteDataArrayList()));


            // With the list now empty, every favourites slot becomes the placeholder (type 2) and
            // section rows are flagged and rebound. "Not Updated" keeps this fragment's subscriber
            // from repeating the work.
            for (int i = 0; i < wishlistParentDataArrayList.size(); i++) {

                if (wishlistParentDataArrayList.get(i).getRow_type() == 0 || wishlistParentDataArrayList.get(i).getRow_type() == 2) {

                    if (Constants.getFavouriteDataArrayList().size() > 0)
                        wishlistParentDataArrayList.get(i).setRow_type(0);

                    else
                        wishlistParentDataArrayList.get(i).setRow_type(2);
                } else if (wishlistParentDataArrayList.get(i).getRow_type() == 1) {
                    wishlistParentDataArrayList.get(i).setUpdateAvailable(true);
                }

                wishListAdapter.notifyItemChanged(i);
            }
            checkWishlistEmpty();


            Event.WishListUpdate wishListUpdate = new Event.WishListUpdate("Not Updated");
            GlobalBus.getBus().post(wishListUpdate);

            dialog1.dismiss();
        });
        noBtn.setOnClickListener(view -> dialog1.dismiss());


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = dialog1.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width is 85% of the screen width, with the integer division done first: a 1080-pixel
        // screen gives 10 × 85 = 850 pixels. The height wraps the content.
        layoutParams.width = (width / 100) * 85;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        dialog1.getWindow().setAttributes(layoutParams);
        dialog1.show();


    }

    /**
     * Posts CloseMenu only when a sliding menu exists and is open; the subscriber that handles the
     * event closes the menu.
     */
    private void closeMenu() {
        if (Constants.slidingRootNav != null) {
            if (Constants.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
            }
        }
    }

    /**
     * Single-button dialog with a title and a message, sized like the clear dialog at 85% of the
     * width. The square corner style zeroes the radii. When alert_popups is configured, it
     * restyles the button with the fail colours and recolours the texts and the card.
     */
    private void errorDialog(String title, String alert) {

        final Dialog dialog1 = new Dialog(getActivity());
        View rootView3 = LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout, null);
        dialog1.setContentView(rootView3);
        dialog1.getWindow().setBackgroundDrawable(new BitmapDrawable());

        final CardView errorCardView = rootView3.findViewById(R.id.errorCardView);
        TextView textView = rootView3.findViewById(R.id.textView);
        textView.setText(title);
        TextView textView2 = rootView3.findViewById(R.id.textView2);
        textView2.setText(alert);

        final TextView yesBtn = rootView3.findViewById(R.id.yes_btn);
        yesBtn.setText("OK");
        yesBtn.setOnClickListener(v -> dialog1.dismiss());

        if (Constants.app_corners_style.equals("square")) {
            errorCardView.setRadius(0);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(getResources().getColor(R.color.white));
            drawable.setCornerRadius(0);
            rootView3.setBackground(drawable);

            GradientDrawable drawable1 = new GradientDrawable();
            drawable1.setColor(getResources().getColor(R.color.App_theme_color));
            drawable1.setCornerRadius(0);
            yesBtn.setBackground(drawable1);
        }

        try {
            if (Constants.alert_popups != null) {

                GradientDrawable drawable2 = new GradientDrawable();
                drawable2.setColor(Color.parseColor(Constants.alert_popups.getString("fail_button_background_color")));
                drawable2.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square")) {
                    drawable2.setCornerRadius(0);
                }

                yesBtn.setBackground(drawable2);
                yesBtn.setTextColor(Color.parseColor(Constants.alert_popups.getString("fail_button_text_color")));

                textView2.setTextColor(Color.parseColor(Constants.alert_popups.getString("message_text_color")));
                textView.setTextColor(Color.parseColor(Constants.alert_popups.getString("heading_text_color")));
                errorCardView.setCardBackgroundColor(Color.parseColor(Constants.alert_popups.getString("popup_background_color")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        yesBtn.setOnClickListener(v -> dialog1.dismiss());


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = dialog1.getWindow().getAttributes();
        layoutParams.height = (ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = (width / 100) * 85;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        dialog1.getWindow().setAttributes(layoutParams);
        dialog1.show();

    }

    /**
     * Lets the user confirm a delivery point before the first cart add. Tapping outside does not
     * close the dialog. The MapView lives inside the dialog, so its lifecycle is driven by hand,
     * and the instance is stored in mMapView so the fragment's lifecycle methods can forward to
     * it.
     */
    private void mapDialog(View view, ProductData productData, VariantData varData) {

        final Dialog dialog1 = new Dialog(getActivity());
        dialog1.setCanceledOnTouchOutside(false);
        // Removing updates on dismissal matters because getCurrentLocation registers
        // locationListener with the LocationManager, and nothing else in this class unregisters
        // it.
        dialog1.setOnDismissListener(d -> ((LocationManager) dialog1.getContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener));
        View rootView3 = LayoutInflater.from(getActivity()).inflate(R.layout.map_layout, null);
        dialog1.setContentView(rootView3);
        dialog1.getWindow().setBackgroundDrawable(new BitmapDrawable());

        // Location is requested before the map exists. Fixes that arrive early update
        // Constants.latitude and longitude and skip the camera move while googleMap is null.
        getCurrentLocation();
        mMapView = dialog1.findViewById(R.id.map);
        // onCreate gets the dialog's saved-state bundle, and onResume must follow for the map to
        // draw. getMapAsync calls this fragment's onMapReady once the map has loaded.
        mMapView.onCreate(dialog1.onSaveInstanceState());
        mMapView.onResume();
        mMapView.getMapAsync(this);

        final TextView continueBtn = rootView3.findViewById(R.id.continue_btn);
        // Constants.StoreAddress is called first. selectedAddress is then filled from the shared
        // latitude, longitude, originalAddress, city and country fields; the coordinates hold the
        // last camera centre or location fix. Dismissal comes before the add, so location updates
        // stop first, and isManualMapAddress is set after the add.
        continueBtn.setOnClickListener(v -> {

            Constants.StoreAddress(getActivity());

            Constants.selectedAddress = new AddressData();
            Constants.selectedAddress.setLatitude(String.valueOf(Constants.latitude));
            Constants.selectedAddress.setLongitude(String.valueOf(Constants.longitude));
            Constants.selectedAddress.setStreetAddress(Constants.originalAddress);
            Constants.selectedAddress.setCityName(Constants.city);
            Constants.selectedAddress.setCountryName(Constants.country);
            dialog1.dismiss();
            cartAnimation(view, productData, varData);
            Constants.isManualMapAddress = true;
        });


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = dialog1.getWindow().getAttributes();
        // Height 75% and width 90% of the screen, with the integer division done first: a 2400 ×
        // 1080 pixel screen gives 24 × 75 = 1800 by 10 × 90 = 900.
        layoutParams.height = ((height / 100) * 75);
        layoutParams.width = (width / 100) * 90;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        dialog1.getWindow().setAttributes(layoutParams);
        dialog1.show();

    }

    /**
     * Receives continuous fixes registered by getCurrentLocation. Each fix overwrites the shared
     * coordinates and, once the map exists, recentres it at zoom level 16.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            try {
                LatLng latlang = new LatLng(location.getLatitude(), location.getLongitude());

                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();

                if (googleMap != null)
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlang, 16));

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Asks SingleShotLocationProvider for one fix. If permission is granted, it also takes the
     * last known location and subscribes locationListener to updates. The cached fix comes from
     * GPS when GPS is enabled, otherwise from the network provider when that is enabled, otherwise
     * from the first GPS lookup. Every exception is caught and logged.
     */
    private void getCurrentLocation() {
        try {
            final LocationManager locationManager;

            SingleShotLocationProvider.requestSingleUpdate(getActivity(),
                    location -> {

                        LatLng latlang = new LatLng(location.latitude, location.longitude);

                        Constants.latitude = location.latitude;
                        Constants.longitude = location.longitude;

                        if (googleMap != null)
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlang, 16));
                    });


            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Without permission only the single-shot request above is made, so no listener is
                // registered and nothing needs removing later.
                return;
            }

            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // minTime 0 and minDistance 10 mean an update arrives whenever the device moves at
            // least 10 metres, however soon after the last one.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);

            boolean isNetworkEnable = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean isGpsEnable = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            // The later checks decide which cached fix is kept. Example: network on and GPS off
            // gives the network fix; both on gives the GPS fix, because the GPS branch runs last.
            if (isNetworkEnable) {
                location = locationManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 10, locationListener);
            }
            if (isGpsEnable) {
                location = locationManager
                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 10, locationListener);
            }

            // Applies the chosen cached fix immediately; with no cached fix the screen waits for
            // the listeners.
            if (location != null) {
                LatLng latlang = new LatLng(location.getLatitude(), location.getLongitude());
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
                if (googleMap != null)
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlang, 16));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the map for the location callbacks and hides the zoom buttons and map toolbar. With
     * location permission it shows the user's position, caps zoom at 21, and on every camera move
     * writes the camera centre into the shared coordinates, so the point the user pans to is what
     * the continue button saves. Without permission the camera listener is not set, and only
     * location fixes update the coordinates.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        this.googleMap = googleMap;
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        googleMap.setMyLocationEnabled(true);
        googleMap.setMaxZoomPreference(21);

        googleMap.setOnCameraMoveListener(() -> {
            CameraPosition cameraPosition = this.googleMap.getCameraPosition();

            Constants.latitude =cameraPosition.target.latitude;
            Constants.longitude= cameraPosition.target.longitude;
        });
    }

    /**
     * Header taps only close an open menu; they open nothing on this screen.
     */
    @Override
    public void onHeaderClick(SliderHeader sliderData, int tableLayoutPosition) {

        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }
    }

    /**
     * A banner tap either closes an open menu or navigates by the banner's type. collection,
     * vendor and tag open a product list through Constants.sliderHeader; url, store_page and
     * policy post UrlContent; app_page posts DashToHome addressed to "Wishlist"; product opens its
     * detail. Any other type leaves a blank sliderHeader and opens nothing.
     */
    @Override
    public void onBannerClick(SliderHeader sliderData, BannerData object, int tableLayoutPosition) {
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            Constants.sliderHeader = new SliderHeader();

            switch (object.getType()) {
                case "collection":

                    Constants.sliderHeader.setHeader_name(object.getPage_title());

                    Constants.sliderHeader.setStatus("category");

                    // Collections sort with COLLECTION_DEFAULT and carry their id in header_id.
                    // Vendor and tag lists below use RELEVANCE and carry the id in value instead.
                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));

                    Constants.sliderHeader.setHeader_id(object.getBase_id());
                    Constants.sliderHeader.setProduct_type(object.getProduct_type());
                    onDashboardItemClick();

                    break;
                case "url": {
                    SuperCategoryData data = new SuperCategoryData();
                    data.setType(object.getType());
                    data.setUrl(object.getWeb_identifier());

                    Event.UrlContent urlContent = new Event.UrlContent(data);
                    GlobalBus.getBus().post(urlContent);
                    break;
                }
                case "store_page": {
                    SuperCategoryData data = new SuperCategoryData();
                    data.setType(object.getType());
                    data.setStore_page(object.getWeb_identifier());

                    Event.UrlContent urlContent = new Event.UrlContent(data);
                    GlobalBus.getBus().post(urlContent);
                    break;
                }
                case "policy": {
                    SuperCategoryData data = new SuperCategoryData();
                    data.setType(object.getType());
                    data.setPolicy_type(object.getWeb_identifier());

                    Event.UrlContent urlContent = new Event.UrlContent(data);
                    GlobalBus.getBus().post(urlContent);
                    break;
                }
                case "vendor":

                    Constants.sliderHeader.setHeader_name(object.getPage_title());
                    Constants.sliderHeader.setStatus(object.getType());
                    Constants.sliderHeader.setValue(object.getBase_id());
                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
                    onDashboardItemClick();
                    break;
                case "tag":

                    Constants.sliderHeader.setHeader_name(object.getPage_title());
                    Constants.sliderHeader.setStatus(object.getType());
                    Constants.sliderHeader.setValue(object.getBase_id());
                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
                    onDashboardItemClick();
                    break;
                case "app_page":
                    SuperCategoryData categoryData = new SuperCategoryData();
                    categoryData.setCategory_id(object.getBase_id());
                    categoryData.setCategory_name(object.getPage_title());
                    categoryData.setInner_identifier(object.getInner_page_identifier());
                    categoryData.setDisplay_category_page("1");

                    //on category tap
                    Event.DashToHome dashToHome = new Event.DashToHome(categoryData, "Wishlist");
                    // Because the event names "Wishlist", this fragment's own
                    // getMessage(DashToHome) receives it. There display_category_page "1" triggers
                    // the lookup of the inner page by its identifier.
                    GlobalBus.getBus().post(dashToHome);

                    break;
                case "product":

                    // Opens the detail by id with no product object, using the two-argument
                    // overload and an unnamed back-stack entry.
                    openProductDetail(null, object.getBase_id());
                    break;
            }
        }
    }

    /**
     * Routes a category tile the same way onBannerClick routes a banner, reading ids from the
     * category and falling back to page_title when the category name is empty. For collections in
     * a shop_by block with show_categorization "1", the block's categories are also copied into
     * sliderHeader.
     */
    @Override
    public void onHeaderCategoryClick(SliderHeader sliderData, SuperCategoryData object, int tableLayoutPosition) {
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            Constants.sliderHeader = new SliderHeader();

            switch (object.getType()) {
                case "collection":

                    Constants.sliderHeader.setHeader_name(object.getCategory_name());

                    if (object.getCategory_name().isEmpty())
                        Constants.sliderHeader.setHeader_name(object.getPage_title());


                    Constants.sliderHeader.setStatus("category");

                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));

                    Constants.sliderHeader.setHeader_id(object.getCategory_id());
                    Constants.sliderHeader.setProduct_type(object.getProductType());

                    Constants.sliderHeader.setValue("category");

                    Constants.sliderHeader.setShow_categorization(sliderData.getShow_categorization());

                    Constants.sliderHeader.setBlock_type(sliderData.getBlock_type());
                    if (sliderData.getBlock_type().equals("shop_by")) {
                        if (sliderData.getShow_categorization().equals("1")) {

                            Constants.sliderHeader.categoryDataArrayList = new ArrayList<>();
                            // Only the id, the name and the tag, stored as the type, are copied
                            // into new category objects.
                            for (SuperCategoryData categoryData : sliderData.getCategoryDataArrayList()) {
                                SuperCategoryData categoryData1 = new SuperCategoryData();
                                categoryData1.setCategory_id(categoryData.getCategory_id());
                                categoryData1.setCategory_name(categoryData.getCategory_name());

                                categoryData1.setType(categoryData.getTag());
                                Constants.sliderHeader.categoryDataArrayList.add(categoryData1);
                            }
                        }
                    }
                    onDashboardItemClick();
                    break;
                case "url": {
                    SuperCategoryData data = new SuperCategoryData();
                    data.setType(object.getType());
                    data.setUrl(object.getWeb_identifier());

                    Event.UrlContent urlContent = new Event.UrlContent(data);
                    GlobalBus.getBus().post(urlContent);
                    break;
                }
                case "store_page": {
                    SuperCategoryData data = new SuperCategoryData();
                    data.setType(object.getType());
                    data.setStore_page(object.getWeb_identifier());

                    Event.UrlContent urlContent = new Event.UrlContent(data);
                    GlobalBus.getBus().post(urlContent);
                    break;
                }
                case "policy": {
                    SuperCategoryData data = new SuperCategoryData();
                    data.setType(object.getType());
                    data.setPolicy_type(object.getWeb_identifier());

                    Event.UrlContent urlContent = new Event.UrlContent(data);
                    GlobalBus.getBus().post(urlContent);
                    break;
                }
                case "vendor":

                    Constants.sliderHeader.setHeader_name(object.getCategory_name());

                    if (object.getCategory_name().isEmpty())
                        Constants.sliderHeader.setHeader_name(object.getPage_title());

                    Constants.sliderHeader.setStatus(object.getType());
                    Constants.sliderHeader.setValue(object.getCategory_id());
                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
                    onDashboardItemClick();
                    break;
                case "tag":
                    Constants.sliderHeader.setHeader_name(object.getCategory_name());

                    if (object.getCategory_name().isEmpty())
                        Constants.sliderHeader.setHeader_name(object.getPage_title());

                    Constants.sliderHeader.setStatus(object.getType());
                    Constants.sliderHeader.setValue(object.getCategory_id());
                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
                    onDashboardItemClick();
                    break;
                case "app_page":
                    SuperCategoryData categoryData = new SuperCategoryData();
                    categoryData.setCategory_id(object.getCategory_id());
                    categoryData.setCategory_name(object.getPage_title());
                    categoryData.setInner_identifier(object.getInner_identifier());
                    categoryData.setDisplay_category_page("1");

                    //on category tap
                    Event.DashToHome dashToHome = new Event.DashToHome(categoryData, "Wishlist");
                    GlobalBus.getBus().post(dashToHome);

                    break;
                case "product":

                    openProductDetail(null, object.getCategory_id());
                    break;
            }
        }
    }


    /**
     * Like the four-argument overload, but it passes false as the first constructor flag, adds an
     * unnamed back-stack entry and gives product_page_3 an empty screenName. The same
     * detailScreenTap gate applies. When productData is null, productId identifies the product.
     */
    public void openProductDetail(ProductData productData, String productId) {

        if (Constants.detailScreenTap) {

            if (Constants.app_product_page.equals("product_page_1")) {
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                        .add(R.id.frame, new ProductDetailFragment(false, productData, false, productId)).addToBackStack(null)
                        .commit();

            } else if (Constants.app_product_page.equals("product_page_2")) {
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                        .add(R.id.frame, new ProductPageOneFragment(false, productData, false, productId)).addToBackStack(null)
                        .commit();
            } else if (Constants.app_product_page.equals("product_page_3")) {
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                        .add(R.id.frame, new ProductPageTwoFragment(false, productData, false, productId, "")).addToBackStack(null)
                        .commit();
            }
            Constants.detailScreenTap = false;
        }
    }

    /**
     * "All categories" taps are ignored on this screen.
     */
    @Override
    public void onAllCategoriesClick(SliderHeader sliderData, int tableLayoutPosition) {

    }

    /**
     * Opens the full list for a section. The new sliderHeader takes the section's title, sort key,
     * category id, product type, list type, card settings, products and filters, plus a copy of
     * every top-level category from Constants. ProductFragment is opened with (true, true), unlike
     * onDashboardItemClick's (true, false).
     */
    @Override
    public void onAllProductsClick(SliderHeader sliderData, int tableLayoutPosition) {

        Constants.sliderHeader = new SliderHeader();

        Constants.sliderHeader.setHeader_name(sliderData.getPage_title());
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
        for (SuperCategoryData categoryData : Constants.getSuperCategoryDataArrayList()) {
            SuperCategoryData categoryData1 = new SuperCategoryData();
            categoryData1.setCategory_id(categoryData.getCategory_id());
            categoryData1.setCategory_name(categoryData.getCategory_name());

            categoryData1.setType(categoryData.getTag());
            Constants.sliderHeader.categoryDataArrayList.add(categoryData1);
        }


        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .add(R.id.frame, new ProductFragment(true, true), "Product").addToBackStack(null).commit();
    }

    /**
     * Opens the video in the activity's dashboardframe container, not in this fragment's frame,
     * and without custom animations.
     */
    @Override
    public void onVideoClick(VideoData object, int tableLayoutPosition) {
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.dashboardframe, new VideoFragment(object)).addToBackStack(null).commit();
    }

    /**
     * login_ticker opens the login screen chosen by auth_design: "1" gives LoginFragment and
     * anything else AuthFragment, both on the activity container. information_ticker routes by
     * link_type like a banner, with collection lists given an empty product type.
     * update_app_ticker opens the app's store listing.
     */
    @Override
    public void onTickerClick(SliderHeader sliderData, AnnouncementData object, int tableLayoutPosition) {

        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {

            if (object.getType().equals("login_ticker")) {

                if (Constants.auth_design.equals("1")) {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                            .add(R.id.dashboardframe, new LoginFragment(false, false, true)).addToBackStack(null)
                            .commit();
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                            .add(R.id.dashboardframe, new AuthFragment(false, false, true, 0)).addToBackStack(null)
                            .commit();
                }
            } else if (object.getType().equals("information_ticker")) {
                Constants.sliderHeader = new SliderHeader();

                switch (object.getLink_type()) {
                    case "collection":

                        Constants.sliderHeader.setHeader_name(object.getPage_title());

                        Constants.sliderHeader.setStatus("category");

                        Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));

                        Constants.sliderHeader.setHeader_id(object.getLink_id());
                        Constants.sliderHeader.setProduct_type("");
                        Constants.sliderHeader.setValue("category");

                        onDashboardItemClick();

                        break;
                    case "url": {
                        SuperCategoryData data = new SuperCategoryData();
                        data.setType(object.getLink_type());
                        data.setUrl(object.getWeb_identifier());

                        Event.UrlContent urlContent = new Event.UrlContent(data);
                        GlobalBus.getBus().post(urlContent);
                        break;
                    }
                    case "store_page": {
                        SuperCategoryData data = new SuperCategoryData();
                        data.setType(object.getLink_type());
                        data.setStore_page(object.getWeb_identifier());

                        Event.UrlContent urlContent = new Event.UrlContent(data);
                        GlobalBus.getBus().post(urlContent);
                        break;
                    }
                    case "policy": {
                        SuperCategoryData data = new SuperCategoryData();
                        data.setType(object.getLink_type());
                        data.setPolicy_type(object.getWeb_identifier());

                        Event.UrlContent urlContent = new Event.UrlContent(data);
                        GlobalBus.getBus().post(urlContent);
                        break;
                    }
                    case "vendor":

                        Constants.sliderHeader.setHeader_name(object.getPage_title());
                        Constants.sliderHeader.setStatus(object.getLink_type());
                        Constants.sliderHeader.setValue(object.getLink_id());
                        Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
                        onDashboardItemClick();
                        break;
                    case "tag":

                        Constants.sliderHeader.setHeader_name(object.getPage_title());
                        Constants.sliderHeader.setStatus(object.getLink_type());
                        Constants.sliderHeader.setValue(object.getLink_id());
                        Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
                        onDashboardItemClick();
                        break;
                    case "app_page":
                        SuperCategoryData categoryData = new SuperCategoryData();
                        categoryData.setCategory_id(object.getLink_id());
                        categoryData.setCategory_name(object.getPage_title());
                        categoryData.setInner_identifier(object.getLink_identifier());
                        categoryData.setDisplay_category_page("1");

                        //on category tap
                        Event.DashToHome dashToHome = new Event.DashToHome(categoryData, "Wishlist");
                        GlobalBus.getBus().post(dashToHome);

                        break;
                    case "product":

                        openProductDetail(null, object.getLink_id());
                        break;
                }
            } else if (object.getType().equals("update_app_ticker")) {
                String appPackageName = Constants.package_name;
                try {
                    // The https listing address is tried first; if no activity can handle it, the
                    // market: scheme is tried instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                }
            }

        }
    }

    /**
     * Scrolls to the row above ("top") or below ("bottom") the row that reported. Nothing happens
     * for the first row or the last row. Example: with 5 rows, "bottom" from row 2 scrolls to 3
     * and from row 4 does nothing; "top" from row 2 scrolls to 1.
     */
    @Override
    public void onNextScrollBlock(int position, String type) {

        if (type.equals("top")) {

            if (position > 0) {

                if (position != wishlistParentDataArrayList.size() - 1) {
                    wishlistBinding.favouriteRv.scrollToPosition(position - 1);
                }
            }
        } else if (type.equals("bottom")) {

            if (position > 0) {

                if (position != wishlistParentDataArrayList.size() - 1) {
                    wishlistBinding.favouriteRv.scrollToPosition(position + 1);
                }
            }
        }

    }

    /**
     * Tries to open the permalink in the app with that package first. If that app is not
     * installed, ActivityNotFoundException leads to a plain view intent that any handler of the
     * link can take.
     */
    @Override
    public void onInstagramFeedClick(SliderHeader sliderData, InstagramFeed object, int tableLayoutPosition) {
        Uri uri = Uri.parse(object.getPermalink());
        Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);

        instagramIntent.setPackage("com.instagram.android");

        try {
            startActivity(instagramIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(object.getPermalink())));
        }
    }

    /**
     * Opens BlogArticleFragment for the whole section in this fragment's container.
     */
    @Override
    public void onBlogViewAllClick(SliderHeader sliderData, int tableLayoutPosition) {
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .add(R.id.frame, new BlogArticleFragment(sliderData)).addToBackStack(null).commit();
    }

    @Override
    public void onBlogClick(SliderHeader sliderData, BlogArticle object, int tableLayoutPosition) {
        showWebView(object);
    }


    /**
     * Shows a blog article's HTML in a full-screen dialog. The work is posted to the UI thread and
     * skipped if the fragment is detached. Header colours follow the same two steps as the
     * wishlist header, with app_colors winning over app_header_appearance.
     */
    private void showWebView(final BlogArticle webDetailData) {

        if (getActivity() == null)
            return;


        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final Dialog dialog1 = new Dialog(getActivity());

                View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.content_dialog, null);
                dialog1.setContentView(rootView);

                dialog1.getWindow().setBackgroundDrawable(new BitmapDrawable());

                final ConstraintLayout secondConstraint = rootView.findViewById(R.id.secondConstraint);
                final ImageView exitDialog = rootView.findViewById(R.id.exit_dialog_btn);
                exitDialog.setColorFilter(getActivity().getResources().getColor(R.color.white));
                TextView dialogTitle = rootView.findViewById(R.id.dialog_title);

                NestedScrollView nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
                WebView webView = rootView.findViewById(R.id.webView);


                dialogTitle.setText(webDetailData.getTitle());


                try {

                    if (Constants.app_header_appearance != null) {

                        secondConstraint.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                        dialogTitle.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                        exitDialog.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));

                    }

                    if (Constants.app_colors != null && Constants.app_colors.has("header")) {

                        if (!Constants.app_colors.isNull("header")) {

                            secondConstraint.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                            dialogTitle.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                        }
                    }
                } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }


                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);


                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);

                    }


                });
                // JavaScript is enabled, so scripts embedded in the article's HTML run.
                webView.getSettings().setJavaScriptEnabled(true);


                webView.setVisibility(View.VISIBLE);
                nestedScrollView.setVisibility(View.INVISIBLE);
                // The article is loaded from its HTML string rather than fetched by URL. The
                // scroll view above is hidden, so only the WebView is shown.
                webView.loadDataWithBaseURL("", webDetailData.getContentHtml(), "text/html", "utf-8", "");


                exitDialog.setOnClickListener(view -> dialog1.dismiss());

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;
                int width = displayMetrics.widthPixels;

                WindowManager.LayoutParams layoutParams = dialog1.getWindow().getAttributes();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;


                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                // The dialog fills the screen and slides in with the leftAnimation style.
                layoutParams.windowAnimations = R.style.leftAnimation;
                dialog1.getWindow().setAttributes(layoutParams);

                dialog1.show();

            }
        });

    }


    /**
     * Card taps open the detail when the menu is closed. A card whose name is exactly "View All"
     * is skipped here.
     */
    @Override
    public void onProduct(ImageView imageView, ProductData productData, int position) {
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            if (productData.getProduct_name().equals("View All"))
                return;

            openProductDetail(productData, "");
        }
    }

    @Override
    public void onCallPrice(ProductData productData, int position) {
        if (productData.isCallForPriceFound()) {
            if (Constants.product_template != null) {
                JSONObject settings;
                try {
                    settings = Constants.product_template.getJSONObject("settings");
                    String type = settings.getString("call_for_price_mechanism");
                    String phone = settings.getString("call_for_price_number");

                    Event.CallForPrice callForPrice = new Event.CallForPrice(type, phone);
                    GlobalBus.getBus().post(callForPrice);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the tapped row position in Constants.scrollPosition before anything else.
     * Call-for-price products post the call event. Products with variants or customised attributes
     * open the detail screen so a choice can be made. All others are added directly by the
     * productPosition overload of cartAnimation.
     */
    @Override
    public void onAdd(ImageView imageView, ProductData productData, int position, int productPosition) {

        Constants.scrollPosition = position;
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            if (productData.isCallForPriceFound()) {
                if (Constants.product_template != null) {
                    JSONObject settings;
                    try {
                        settings = Constants.product_template.getJSONObject("settings");
                        String type = settings.getString("call_for_price_mechanism");
                        String phone = settings.getString("call_for_price_number");

                        Event.CallForPrice callForPrice = new Event.CallForPrice(type, phone);
                        GlobalBus.getBus().post(callForPrice);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }

            if (productData.isVariantAvailable()) {
                openProductDetail(productData, "", "wishlist", "");
            } else if (productData.isCustomizedAttribute()) {
                openProductDetail(productData, "", "wishlist", "");
            } else {
                cartAnimation(productPosition, imageView, productData);
            }

        }
    }

    /**
     * Builds a new cart entry from the product's first variant, appends it, posts CartUpdate and
     * shows the add feedback. The starting quantity and the price follow the same rules as the
     * View overload: minimum quantities first, then the lower of compare-at price and price.
     */
    private void cartAnimation(int productPosition, ImageView imageView, ProductData productData) {

        // The product must have at least one variant; get(0) throws on an empty list.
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


        int scanQty = 0;
        if (!productData.getMinimumLimitedQty().isEmpty())
            scanQty = Integer.parseInt(productData.getMinimumLimitedQty());
        else
            scanQty = 1;


        if (!variantData.getMinimumLimitedQty().isEmpty())
            scanQty = Integer.parseInt(variantData.getMinimumLimitedQty());

        cartData.setProductQuantity(scanQty);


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


        float price1 = Float.parseFloat(variantData.getCompareAtPrice());
        float price2 = Float.parseFloat(variantData.getPrice());
        if (price1 < price2) {
            cartData.setProductPrice(price1 + "");
            cartData.setTotalPrice(price1);
        } else {
            cartData.setProductPrice(price2 + "");
            cartData.setTotalPrice(price2);
        }
        cartData.setOriginalPrice(productData.getOriginalPrice());
        cartData.setSelectVariant(variantData);

        cartData.setImageDataArrayList(productData.getImageDataArrayList());
        cartData.setVideoDataArrayList(productData.getVideoDataArrayList());

        cartData.setTagDataArrayList(productData.getTagDataArrayList());
        cartData.setMetaFieldDataArrayList(productData.getMetaFieldDataArrayList());
        cartData.setVariantDataArrayList(productData.getVariantDataArrayList());

        cartData.setOriginalCollectionsList(productData.getOriginalCollectionsList());
        cartData.setCollectionsArrayList(productData.getCollectionsArrayList());

        cartData.optionHeaderArrayList = new ArrayList<>();
        for (OptionHeader optionHeader : productData.getOptionHeaderArrayList()) {
            OptionHeader tempOptionHeader = new OptionHeader();
            tempOptionHeader.setHeader_id(optionHeader.getHeader_id());
            tempOptionHeader.setHeaderName(optionHeader.getHeaderName());
            tempOptionHeader.setLastSelection(optionHeader.getLastSelection());
            tempOptionHeader.optionDataArrayList = new ArrayList<>();
            for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                OptionData tempOptionData = new OptionData();
                tempOptionData.setId(optionData.getId());
                tempOptionData.setName(optionData.getName());
                tempOptionData.setHeader_name(optionData.getHeader_name());
                tempOptionData.setSelected(optionData.isSelected());
                tempOptionData.setAvailable(optionData.isAvailable());

                tempOptionHeader.optionDataArrayList.add(tempOptionData);
            }

            cartData.optionHeaderArrayList.add(tempOptionHeader);
        }

        Constants.getCartDataArrayList().add(cartData);

        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);

        if (Constants.product_add_animation == 1) {

            new CircleAnimationUtil()
                    .attachActivity(getActivity())
                    .setTargetView(imageView)
                    .setMoveDuration(500)
                    .setDestView(wishlistBinding.view)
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

    /**
     * Copies productData.getCartQuantity() to the first cart entry with the same product id, then
     * posts CartUpdate. If no entry matches, only the event and the optional toast happen.
     */
    @Override
    public void onPlus(ImageView imageView, ProductData productData, int position) {


        for (CartData cartData : Constants.getCartDataArrayList()) {
            if (cartData.getProduct_id().equals(productData.getProduct_id())) {

                cartData.setProductQuantity(productData.getCartQuantity());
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

    /**
     * Same steps as onPlus: the product's cart quantity is copied to the first matching entry, and
     * the update and toast events follow.
     */
    @Override
    public void onMinus(ImageView imageView, ProductData productData, int position, boolean showToast) {


        for (CartData cartData : Constants.getCartDataArrayList()) {
            if (cartData.getProduct_id().equals(productData.getProduct_id())) {

                cartData.setProductQuantity(productData.getCartQuantity());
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

    /**
     * "add" appends the product unless one with the same id is already saved. "remove" deletes the
     * first saved product with that id. Any other key changes nothing, but the list is still saved
     * and the event still posted.
     */
    @Override
    public void onWishList(ProductData productData, int position, String favouriteKey) {

        if (favouriteKey.equals("add")) {
            boolean foundFlag = false;
            for (ProductData favouriteData : Constants.getFavouriteDataArrayList()) {
                if (favouriteData.getProduct_id().equals(productData.getProduct_id())) {
                    foundFlag = true;
                    break;
                }
            }

            if (!foundFlag)
                Constants.getFavouriteDataArrayList().add(productData);
        } else if (favouriteKey.equals("remove")) {

            for (ProductData favouriteData : Constants.getFavouriteDataArrayList()) {
                if (favouriteData.getProduct_id().equals(productData.getProduct_id())) {
                    // The break right after remove is required: continuing the for-each loop after
                    // changing the list would throw ConcurrentModificationException.
                    Constants.getFavouriteDataArrayList().remove(favouriteData);
                    break;
                }
            }
        }

        UserHelper.saveWishListStr(new Gson().toJson(Constants.getFavouriteDataArrayList()));

        // An empty message, unlike "Not Updated", makes this fragment's getMessage(WishListUpdate)
        // refresh the rows.
        Event.WishListUpdate wishListUpdate = new Event.WishListUpdate("");
        GlobalBus.getBus().post(wishListUpdate);
    }

    /**
     * Opens the product list tagged "Product" in this fragment's container. The list to show must
     * already be set in Constants.sliderHeader, because the fragment gets only two flags.
     */
    private void onDashboardItemClick() {

        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .add(R.id.frame, new ProductFragment(true, false), "Product").addToBackStack(null).commit();
    }

}
