/*
 * Drives the product search screen. Typing in the search field sends predictive or full searches
 * through CategorySearchPresenter, and the presenter answers through the CategorySearchMvpView
 * callbacks, which switch the visible RecyclerView and rebind its adapter. While the field is
 * empty, the screen instead shows blocks of recent searches (stored through UserHelper as JSON),
 * configured top-search words and a featured collection, all read from the page JSON in
 * Constants.app_json. A right-side drawer holds filter groups; their selections are mirrored as
 * strings in selectedArrayList so they survive each response replacing the filter list. Product,
 * category and wishlist navigation is driven by GlobalBus events and adapter callbacks, and shared
 * static Constants state, notably Constants.loading and the spinner's visibility, gates the
 * infinite-scroll page requests.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.CategorySearch;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shopify.buy3.Storefront;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.FilterData;
import com.ixlero.ownsdk.Data.Cart.FilterItems;
import com.ixlero.ownsdk.Data.Cart.FilterType;
import com.ixlero.ownsdk.Data.Cart.OptionData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.Collections.RecentBlockData;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.FontData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.SearchCategoryFilterData;
import com.ixlero.ownsdk.Data.SearchSuggestion;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.DrawerLocker;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageOne.ProductPageOneFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageTwo.ProductPageTwoFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.ProductDetailFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.Products.FilterAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.Products.ListProductAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.Products.ProductFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.sub_collections.SubCollectionFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product.CustomProdBlockAdapter;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product.ProductAdapter;
import com.ixlero.ownsdk.UI.Dashboard.TreeCategoryFragment;
import com.ixlero.ownsdk.UI.Dashboard.wishlist.WishlistFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentCategorySearchBinding;
import com.ixlero.ownsdk.views_customs.CircleAnimationUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the callbacks of every adapter it creates plus the presenter's view interface, so
 * each row tap, chip tap, filter-header tap and network response arrives as a method on this
 * single object.
 */
public class CategorySearchFragment extends Fragment implements View.OnClickListener, ProductListener, SearchCategoryAdapter.CategorySearchListener, RecentSearchAdapter.RecentSearchListener, CategorySearchMvpView, FilterAdapter.FilterHeaderListener, SearchSuggestionAdapter.SearchSuggestionListener {
    //boolean variable stated
    boolean isUserScrolling;
    boolean isList = true;
    /**
     * Lets a later suggestion response show the suggestion drop-down. afterTextChanged and touches
     * on a non-empty field set it true; scrolling either result list sets it false;
     * onSuggestionResponse reads it last when deciding visibility.
     */
    boolean isCollectVisible = true;
    /**
     * onRecent clears this before writing the tapped term into the field, so the text watcher that
     * fires during setText keeps the drop-down hidden. onSearchResponse sets it back to true once
     * results arrive.
     */
    boolean isDropShow = true;
    /**
     * While true, the next onSearchResponse rebuilds the category chips with an "All" chip first.
     * The response then clears it, so later pages and chip taps keep the current chips and their
     * selection.
     */
    boolean isSearchCategoryEdit = true;

    //integer variable state
    int scrollCount = 0;

    // Fragment variables created
    Dialog loadingDialog;
    DrawerLocker drawerLocker;
    CategorySearchPresenter searchPresenter;

    // String variables stated
    String searchQuery = "";
    /**
     * When non-empty, this is joined to the typed text with " AND ": for example, "shirt" with
     * "Men" gives the query "shirt AND Men". The same join is repeated in the watcher, the Enter
     * handler and the reset and apply buttons.
     */
    String selectedType = "";
    String top_searches_title_color = "#000000";
    /**
     * Default sort for the featured-collection request, overwritten by the page's "sort_key"
     * setting. It is sent with products_to_display, the string "12" unless configured, in
     * initRecent.
     */
    String sort_key = String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT);
    String products_to_display = "12";
    String featured_collection_title_color = "#000000";
    String display_recent_searches = "No";
    String recent_searches_title_color = "#000000";
    String recent_searches_title = "Recent Searches";
    /**
     * Kept as text and parsed with Integer.parseInt at every use, so a non-numeric setting raises
     * NumberFormatException wherever the history is trimmed or the recent block is filled.
     */
    String recent_searches_count = "20";
    /**
     * onSearchResponse fills the two placeholders: a total of 48 for the term "shoes" renders as
     * 48 RESULTS FOUND FOR 'SHOES', because the term is upper-cased first.
     */
    String search_result_count_label = "{product_count} RESULTS FOUND FOR '{search_term}'";
    /**
     * When the page setting is "1", typing calls predictiveSearch and the drop-down may show; any
     * other value makes every keystroke run a full searchProducts instead.
     */
    String display_search_queries = "";
    String top_searches_words_text_font = "";

    //ArrayList variables stated
    ArrayList<SuperCategoryData> categoryDataArrayList = new ArrayList<>();
    ArrayList<ProductData> productDataArrayList = new ArrayList<>();
    ArrayList<RecentBlockData> recentBlockDataArrayList = new ArrayList<>();
    ArrayList<SearchSuggestion> searchSuggestionArrayList = new ArrayList<>();
    ArrayList<String> allTagsArrayList = new ArrayList<>();
    ArrayList<String> allColorsArrayList = new ArrayList<>();
    ArrayList<String> allSizeArrayList = new ArrayList<>();
    ArrayList<String> allPricesArrayList = new ArrayList<>();
    /**
     * Selection keys of the filter items: item names for ordinary groups and "min - max" strings
     * for price groups. saveSelectedFilters rebuilds it, and initFilterData re-applies it to the
     * fresh filter list of each response.
     */
    ArrayList<String> selectedArrayList = new ArrayList<>();
    /**
     * Full stored search history, newest first. Constants.recentLocalSearchArrayList holds the
     * trimmed copy that the recent block reads.
     */
    ArrayList<String> localSearch = new ArrayList<>();
    ArrayList<FilterData> filterDataArrayList = new ArrayList<>();
    /**
     * Category chips from the last search response. The list is sent with every search and
     * load-more request, so emptying it before a new search drops any chip restriction and lets
     * the response rebuild the chips.
     */
    ArrayList<SearchCategoryFilterData> searchCategoryFilterDataArrayList = new ArrayList<>();

    // LayoutManager variables created
    LinearLayoutManager linearLayoutManager, manager;
    GridLayoutManager gridManager;

    // Json Object variables create
    JSONObject settings;

    //Adapter Variables created
    RecentBlockAdapter recentBlockAdapter;
    SearchCategoryAdapter categoryAdapter;
    CustomProdBlockAdapter productAdapter;
    ListProductAdapter listProductAdapter;
    SearchSuggestionAdapter searchSuggestionAdapter;
    FilterAdapter filterAdapter;

    /**
     * Fixed grid header handed to CustomProdBlockAdapter on every setData call; initViews
     * recreates it each time it runs.
     */
    SliderHeader sliderHeader;
    FragmentCategorySearchBinding searchBinding;
    /**
     * Held in a field so initViews can detach the previous watcher before attaching a new one.
     * initViews runs again on location updates and on reset, and without this each run would add
     * another watcher and repeat every search.
     */
    private TextWatcher searchTextWatcher;

    /**
     * Chooses the child fragment manager and the menu card when true, and the parent fragment
     * manager and the back arrow when false.
     */
    boolean fromBottomNav;
    /**
     * The system recreates fragments through this no-argument constructor, in which case
     * fromBottomNav stays false and navigation goes through the parent fragment manager.
     */
    public CategorySearchFragment(){

    }
    public CategorySearchFragment(boolean fromBottomNav){
        this.fromBottomNav=fromBottomNav;
    }
    /**
     * The host activity must implement DrawerLocker, because onDestroy and the UnlockDrawer
     * handler call into it. Any other host fails here with a ClassCastException whose message
     * includes the activity's toString.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            drawerLocker = (DrawerLocker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement MyInterface");
        }
    }

    /**
     * Setup order matters here. initViews reads the page settings (recent count, display flags)
     * before the stored history is trimmed and before initRecent builds its blocks from those
     * values.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        searchBinding = FragmentCategorySearchBinding.inflate(inflater, container, false);
        // Created before any init call, because initRecent may request the featured collection
        // through the presenter straight away.
        searchPresenter = new CategorySearchPresenter(CategorySearchFragment.this);
        // Opens the shared pagination gate; the scroll listeners request a further page only while
        // this flag is true.
        Constants.loading = true;

        initViews();

        if (!UserHelper.getRecentSearchList().isEmpty()) {
            Constants.recentLocalSearchArrayList = new ArrayList<>();
            // Gson turns the stored JSON array back into a list of strings. Only entries whose
            // index is at most recent_searches_count and whose trimmed text is non-empty are
            // copied: with "20", indices 0 through 20 pass, so up to 21 entries are kept, and
            // initRecent then shows at most 20.
            localSearch = new Gson().fromJson(UserHelper.getRecentSearchList(), new TypeToken<ArrayList<String>>() {
            }.getType());
            for (int i = 0; i < localSearch.size(); i++) {
                if (i <= Integer.parseInt(recent_searches_count)) {
                    if (!localSearch.get(i).trim().isEmpty()) {
                        Constants.recentLocalSearchArrayList.add(localSearch.get(i));
                    }
                }
            }
        } else {
            Constants.recentLocalSearchArrayList = new ArrayList<>();
        }

        // Each init call creates its own layout manager and adapter, bound to the current contents
        // of the matching list field.
        initRecent();
        initSearchCategories();
        initListProducts();
        initGridProducts();
        initSearchSuggestions();
        initFilters();
        // The filter icon stays hidden and the drawer locked until a search response brings filter
        // groups.
        showFilterButton(false);

        // Glide plays the spinner drawable into the pagination spinner, whose visibility also acts
        // as the "request in flight" guard for load-more.
        Glide.with(getActivity()).load(R.drawable.spinner_loading).into(searchBinding.searchLayout.spinnerLoading);
        // A touch anywhere on the frame closes the sliding side menu if it is open. Returning
        // false lets the touch carry on to the views underneath.
        searchBinding.frame.setOnTouchListener((v, event) -> {
            if (Constants.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
            }
            return false;
        });
        return searchBinding.getRoot();
    }

    /**
     * Setting Constants.isUpdateTable and posting a "Home" HomeTableUpdate lets the home screen
     * refresh its tables after search is left, since cart and wishlist state may have changed
     * here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Constants.isUpdateTable = true;
        Event.HomeTableUpdate homeTableUpdate = new Event.HomeTableUpdate("Home");
        GlobalBus.getBus().post(homeTableUpdate);
    }

    /**
     * Only a "Search" update refreshes this screen. The "Home" message this fragment posts itself
     * on destroy is ignored here.
     */
    @Subscribe
    public void getMessage(Event.HomeTableUpdate refresh) {
        if (refresh.getMessage().equals("Search")) {
            updateTableView();
        }
    }

    /**
     * Opens a product pushed from elsewhere when the event targets "Search". The handle path is
     * used for web links and the id path for everything else.
     */
    @Subscribe
    public void getMessage(Event.ProductToScreen product) {
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }
        if (product.getScreenName().equals("Search")) {
            // Pops one back-stack entry from the child manager of each visible fragment except
            // TreeCategoryFragment, so a product page opened earlier does not stay stacked beneath
            // the new one.
            for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    if (!(fragment instanceof TreeCategoryFragment)) {
                        FragmentManager fragmentManager = fragment.getChildFragmentManager();
                        if (fragmentManager.getBackStackEntryCount() > 0) {
                            fragmentManager.popBackStack();
                        }
                    }
                }
            }
            if (fromBottomNav) {
                if (product.isFromWebLink()) {
                    openProductWithHandle(getChildFragmentManager(), product.getProduct_id());
                } else {
                    openProductDetail(getChildFragmentManager(), product.getProduct_id());
                }
            } else {
                if (product.isFromWebLink()) {
                    openProductWithHandle(getParentFragmentManager(), product.getProduct_id());
                } else {
                    openProductDetail(getParentFragmentManager(), product.getProduct_id());
                }
            }
        }
    }

    /**
     * Gated by Constants.detailScreenTap, which is cleared after use, so a second call does
     * nothing until the flag is set true again. Only the product_page_3 layout receives the
     * handle, as its fifth constructor argument; the other two layouts are built with an empty
     * fourth argument.
     */
    private void openProductWithHandle(FragmentManager fragmentManager, String id) {
        if (Constants.detailScreenTap) {
            if (Constants.app_product_page.equals("product_page_1")) {
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.enter,
                                R.anim.exit,
                                R.anim.pop_enter,
                                R.anim.pop_exit)
                        .add(R.id.frame, new ProductDetailFragment(false, null, false, ""))
                        .addToBackStack(null).commit();
            } else if (Constants.app_product_page.equals("product_page_2")) {

                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.enter,
                                R.anim.exit,
                                R.anim.pop_enter,
                                R.anim.pop_exit)
                        .add(R.id.frame, new ProductPageOneFragment(false, null, false, ""))
                        .addToBackStack(null).commit();
            } else if (Constants.app_product_page.equals("product_page_3")) {
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.enter,
                                R.anim.exit,
                                R.anim.pop_enter,
                                R.anim.pop_exit)
                        .add(R.id.frame, new ProductPageTwoFragment(false, null, false, "", id))
                        .addToBackStack(null).commit();
            }
            Constants.detailScreenTap = false;
        }
    }

    /**
     * Routes a dashboard item addressed to "Search": "Search" reopens the search screen,
     * "Wishlist" adds WishlistFragment, and any other category opens either its configured
     * category page or a product list.
     */
    @Subscribe
    public void getMessage(Event.DashToHome dashToHome) {
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }
        if (dashToHome.getScreenName().equals("Search")) {
            for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    if (!(fragment instanceof TreeCategoryFragment)) {
                        FragmentManager fragmentManager = fragment.getChildFragmentManager();
                        if (fragmentManager.getBackStackEntryCount() > 0) {
                            fragmentManager.popBackStack();
                        }
                    }
                }
            }
            // Routing compares exact category names, so the order of the checks decides which one
            // wins.
            if (dashToHome.getMessage().getCategory_name().equals("Search")) {
                Constants.openSearchScreen(getChildFragmentManager(), R.id.frame, false);
            } else if (dashToHome.getMessage().getCategory_name().equals("Wishlist")) {
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter,
                                R.anim.exit,
                                R.anim.pop_enter,
                                R.anim.pop_exit)
                        .add(R.id.frame, new WishlistFragment(), "Wishlist")
                        .addToBackStack(null).commit();
            } else {
                // "1" means the category may have its own page. The loop copies the page JSON
                // whose key equals the inner identifier into the category's settings; JSON object
                // keys are unique, so at most one page matches.
                if (dashToHome.getMessage().getDisplay_category_page().equals("1")) {
                    try {
                        JSONObject pages = Constants.app_json.getJSONObject("pages");
                        Iterator<String> keys = pages.keys();
                        while (keys.hasNext()) {
                            String currentKey = keys.next();
                            JSONObject page = pages.getJSONObject(currentKey);
                            if (dashToHome.getMessage().getInner_identifier().equals(currentKey)) {
                                dashToHome.getMessage().setCategory_page_setting(page.toString());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // With no matching page, the category falls back to a plain product list.
                    // Constants.sliderHeader is filled with the category name, id, tag and default
                    // sort just before onDashboardItemClick.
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
                                .setCustomAnimations(R.anim.enter,
                                        R.anim.exit,
                                        R.anim.pop_enter,
                                        R.anim.pop_exit)
                                .add(R.id.frame, new SubCollectionFragment(dashToHome.getMessage(), null), "SubDetail")
                                .addToBackStack(null).commit();
                    }
                } else {
                    // Same product-list setup as the fallback above, used when the category is not
                    // flagged for its own page.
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

    //Dashboard category item click
    private void onDashboardItemClick() {
        // Both callers fill Constants.sliderHeader immediately before calling. ProductFragment is
        // added over R.id.frame with the tag "Product", in the child manager when opened from the
        // bottom navigation.
        if(fromBottomNav){
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter,
                            R.anim.exit,
                            R.anim.pop_enter,
                            R.anim.pop_exit)
                    .add(R.id.frame, new ProductFragment(true, false), "Product")
                    .addToBackStack(null).commit();
        }else{
            getParentFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter,
                            R.anim.exit,
                            R.anim.pop_enter,
                            R.anim.pop_exit)
                    .add(R.id.frame, new ProductFragment(true, false), "Product")
                    .addToBackStack(null).commit();
        }

    }

    //Product fragment open
    public void openProductDetail(FragmentManager fragmentManager, String id) {
        // Picks the product page layout from Constants.app_product_page. An unrecognised value
        // adds no fragment but still clears detailScreenTap below.
        if (Constants.detailScreenTap) {
            switch (Constants.app_product_page) {
                case "product_page_1":
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter,
                                    R.anim.exit,
                                    R.anim.pop_enter,
                                    R.anim.pop_exit)
                            .add(R.id.frame, new ProductDetailFragment(false, null, false, id))
                            .addToBackStack(null).commit();
                    break;
                case "product_page_2":
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter,
                                    R.anim.exit,
                                    R.anim.pop_enter,
                                    R.anim.pop_exit)
                            .add(R.id.frame, new ProductPageOneFragment(false, null, false, id))
                            .addToBackStack(null).commit();
                    break;
                case "product_page_3":
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter,
                                    R.anim.exit,
                                    R.anim.pop_enter,
                                    R.anim.pop_exit)
                            .add(R.id.frame, new ProductPageTwoFragment(false, null, false, id, ""))
                            .addToBackStack(null).commit();
                    break;
            }

            Constants.detailScreenTap = false;
        }
    }

    /**
     * A location change rebuilds views, recent blocks, chips, both product lists and filters.
     * Suggestions are left as they are. initViews swaps the text watcher rather than adding a
     * second one.
     */
    @Subscribe
    public void getMessage(Event.LocationUpdateToAllScreens screens) {
        initViews();
        initRecent();
        initSearchCategories();
        initListProducts();
        initGridProducts();
        initFilters();
    }

    private void initViews() {
        // Rebuilt on each call: categories without a tag are skipped, and the synthetic "ALL"
        // entry is put in front only when at least one tagged category was copied.
        categoryDataArrayList = new ArrayList<>();

        // Fixed id, name and grid type for the search product grid. The custom-card type is used
        // only when a product card template has been loaded.
        sliderHeader = new SliderHeader();
        sliderHeader.setHeader_id("123456");
        sliderHeader.setHeader_name("custom");
        sliderHeader.setList_type("grid");
        if (Constants.product_card_template != null) {
            sliderHeader.setCard_template_settings(Constants.product_card_template);
            sliderHeader.setType(SliderHeader.CUSTOM_PRODUCT_CARD);
        }

        SuperCategoryData superCategoryData = new SuperCategoryData();
        superCategoryData.setParent_id("00");
        superCategoryData.setCategory_id("00");
        superCategoryData.setCategory_name("ALL");
        superCategoryData.setSelected(true);
        for (SuperCategoryData superCategoryData1 : Constants.getSuperCategoryDataArrayList()) {
            if (!superCategoryData1.getTag().isEmpty()) {
                SuperCategoryData superCategoryData2 = new SuperCategoryData();
                superCategoryData2.setCategory_id(superCategoryData1.getCategory_id());
                superCategoryData2.setCategory_name(superCategoryData1.getCategory_name());
                superCategoryData2.setCategory_image(superCategoryData1.getCategory_image());
                superCategoryData2.setColor(superCategoryData1.getColor());
                superCategoryData2.setTag(superCategoryData1.getTag());
                categoryDataArrayList.add(superCategoryData2);
            }
        }
        if (categoryDataArrayList.size() > 0) {
            categoryDataArrayList.add(0, superCategoryData);
        }


        //Set category drawer
        searchBinding.drawerCategory.setFocusableInTouchMode(false);
        // The drawer toggle is created with no toolbar. The drawer is locked closed further down
        // and only unlocked by showFilterButton(true) when a response brings filter groups.
        ActionBarDrawerToggle ctabToggle = new ActionBarDrawerToggle(
                getActivity(), searchBinding.drawerCategory, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        searchBinding.drawerCategory.setDrawerListener(ctabToggle);
        ctabToggle.syncState();
        // Rounded dark-grey background for the search box. The corner radius drops to 0 when the
        // app corner style is "square"; the same rule is applied to every button and dialog below.
        GradientDrawable search_cr = new GradientDrawable();
        search_cr.setColor(getResources().getColor(R.color.dark_grey));
        search_cr.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        if (Constants.app_corners_style.equals("square")) {
            search_cr.setCornerRadius(0f);
        }
        searchBinding.searchLayout.searchLayout.setBackground(search_cr);

        // Touching a field that has text while no results are loaded reopens the suggestion list.
        // Returning false keeps the normal cursor and focus handling.
        searchBinding.searchLayout.searchCtEt.setOnTouchListener((v, event) -> {
            if (searchBinding.searchLayout.searchCtEt.length() > 0) {
                if (productDataArrayList.size() == 0) {
                    isCollectVisible = true;
                    searchBinding.searchLayout.containProdRv.setVisibility(View.VISIBLE);
                }
            }
            return false;
        });

        searchBinding.searchLayout.searchCtEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (searchBinding.searchLayout.searchCtEt.length() > 0) {
                    if (productDataArrayList.size() == 0) {
                        isCollectVisible = true;
                        searchBinding.searchLayout.containProdRv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        /**************************
         * search edit change
         **************************/
        if (searchTextWatcher != null) {
            // Detaching the old watcher first keeps exactly one watcher on the field across
            // repeated initViews calls.
            searchBinding.searchLayout.searchCtEt.removeTextChangedListener(searchTextWatcher);
        }
        searchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text starts a new search. It reopens the pagination gate, asks for
                // chips to be rebuilt, and hides the recent, chip and count views until a response
                // arrives.
                if (searchBinding.searchLayout.searchCtEt.length() > 0) {
                    Constants.loading = true;
                    isCollectVisible = true;
                    isSearchCategoryEdit = true;
                    searchBinding.searchLayout.noProdTv.setVisibility(View.GONE);
                    searchBinding.searchLayout.recentLabel.setVisibility(View.GONE);
                    searchBinding.searchLayout.recentSearchRv.setVisibility(View.GONE);
                    searchBinding.searchLayout.totalCountProdTv.setVisibility(View.GONE);
                    searchBinding.searchLayout.searchCategoryRv.setVisibility(View.GONE);

                    // The drop-down is shown only when isDropShow is set and predictive mode ("1")
                    // is configured. After onRecent, isDropShow is false, so the term it writes
                    // does not open it.
                    if (isDropShow) {
                        if (display_search_queries.equals("1")) {
                            searchBinding.searchLayout.containProdRv.setVisibility(View.VISIBLE);
                        } else {
                            searchBinding.searchLayout.containProdRv.setVisibility(View.GONE);
                        }
                    } else {
                        searchBinding.searchLayout.containProdRv.setVisibility(View.GONE);
                    }

                    if (Constants.search_design.equals("list")) {
                        searchBinding.searchLayout.searchProductsRv.setVisibility(View.VISIBLE);
                        searchBinding.searchLayout.searchProductsGrid.setVisibility(View.GONE);
                    } else {
                        searchBinding.searchLayout.searchProductsRv.setVisibility(View.GONE);
                        searchBinding.searchLayout.searchProductsGrid.setVisibility(View.VISIBLE);
                    }

                    // Both result lists end hidden here, whatever was chosen just above;
                    // onSearchResponse or onLoadResponse reveals the list for the configured
                    // design.
                    searchBinding.searchLayout.searchProductsGrid.setVisibility(View.GONE);
                    searchBinding.searchLayout.searchProductsRv.setVisibility(View.GONE);

                    searchQuery = searchBinding.searchLayout.searchCtEt.getText().toString();
                    if (!selectedType.isEmpty()) {
                        searchQuery = searchBinding.searchLayout.searchCtEt.getText().toString() + " AND " + selectedType;
                    }
                    // Requests go out only when online. Unlike the Enter handler, typing offline
                    // shows no dialog and simply does nothing.
                    if (Constants.isInternetConnected()) {
                        JSONArray jsonArray = new JSONArray();
                        // Every category id except the synthetic "ALL" and empty ids is run
                        // through Constants.decodeString and collected for the filter request.
                        for (SuperCategoryData superCategoryData : Constants.getSuperCategoryDataArrayList()) {
                            if (!superCategoryData.getCategory_name().equals("ALL")) {
                                if (!superCategoryData.getCategory_id().isEmpty()) {
                                    jsonArray.put(Constants.decodeString(superCategoryData.getCategory_id()));
                                }
                            }
                        }
                        searchPresenter.getFilters(jsonArray);
                        // The "onText" tag marks keystroke-driven requests. Predictive mode asks
                        // for suggestions; otherwise a full search runs on each change.
                        if (display_search_queries.equals("1")) {
                            searchPresenter.predictiveSearch("onText", searchQuery);
                        } else {
                            searchPresenter.searchProducts("onText", searchQuery, filterDataArrayList, searchCategoryFilterDataArrayList);
                        }
                    }
                    searchBinding.searchLayout.searchViewText.setText(searchBinding.searchLayout.searchCtEt.getText());
                } else {
                    // Empty text returns to the idle view: recent blocks visible, results, chips,
                    // count and suggestions hidden, and the filter icon hidden with the drawer
                    // locked.
                    if (Constants.recentSearchList.size() > 0) {
                        searchBinding.searchLayout.recentLabel.setVisibility(View.GONE);
                    }
                    isCollectVisible = false;
                    isSearchCategoryEdit = true;
                    searchBinding.searchLayout.recentSearchRv.setVisibility(View.VISIBLE);
                    searchBinding.searchLayout.totalCountProdTv.setVisibility(View.GONE);
                    searchBinding.searchLayout.searchCategoryRv.setVisibility(View.GONE);
                    searchBinding.searchLayout.searchProductsRv.setVisibility(View.GONE);
                    searchBinding.searchLayout.searchProductsGrid.setVisibility(View.GONE);
                    searchBinding.searchLayout.noProdTv.setVisibility(View.GONE);
                    searchBinding.searchLayout.containProdRv.setVisibility(View.GONE);
                    searchBinding.searchLayout.filterIcon.setVisibility(View.GONE);
                    searchBinding.drawerCategory.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    // update categories search
                    for (SuperCategoryData superCategoryData : Constants.getSuperCategoryDataArrayList()) {
                        if (superCategoryData.getCategory_name().equals("ALL")) {
                            superCategoryData.setSelected(true);
                        } else {
                            superCategoryData.setSelected(false);
                        }
                    }
                    initSearchCategories();
                    initRecent();
                    searchBinding.searchLayout.searchViewText.setText("Search");
                }

            }
        };
        searchBinding.searchLayout.searchCtEt.addTextChangedListener(searchTextWatcher);


        // Handles only ACTION_DOWN of Enter, which commits the typed term as a search.
        searchBinding.searchLayout.searchCtEt.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        if (searchBinding.searchLayout.searchCtEt.getText().length() > 0) {
                            isCollectVisible = true;
                            isSearchCategoryEdit = true;
                            // A committed search clears the chips so the response rebuilds them
                            // from the new term.
                            searchCategoryFilterDataArrayList = new ArrayList<>();
                            searchQuery = searchBinding.searchLayout.searchCtEt.getText().toString();
                            if (!selectedType.isEmpty()) {
                                searchQuery = searchBinding.searchLayout.searchCtEt.getText().toString() + " AND " + selectedType;
                            }
                            if (Constants.isInternetConnected()) {
                                // Filter selections are saved as strings before the request,
                                // because the response replaces filterDataArrayList and
                                // initFilterData re-marks the new items from these strings.
                                saveSelectedFilters();
                                searchPresenter.searchProducts("", searchQuery, filterDataArrayList, searchCategoryFilterDataArrayList);
                                // The term enters the stored history only on the online path.
                                saveRecentLocalSearchArrayList(searchBinding.searchLayout.searchCtEt.getText().toString());
                                JSONArray jsonArray = new JSONArray();
                                for (SuperCategoryData superCategory : Constants.getSuperCategoryDataArrayList()) {
                                    if (!superCategory.getCategory_name().equals("ALL")) {
                                        if (!superCategory.getCategory_id().isEmpty()) {
                                            jsonArray.put(Constants.decodeString(superCategory.getCategory_id()));
                                        }
                                    }
                                }
                                searchPresenter.getFilters(jsonArray);
                            } else {
                                showInternetDialog();
                            }
                            // Both analytics events are logged whether or not the device is
                            // online.
                            AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                            Bundle params = new Bundle();
                            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Search Screen");
                            params.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, searchBinding.searchLayout.searchCtEt.getText().toString());
                            params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
                            logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, params);

                            Bundle firebaseParams = new Bundle();
                            firebaseParams.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchBinding.searchLayout.searchCtEt.getText().toString());
                            firebaseParams.putString("screen_name", "Search Screen");
                            BaseApp.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, firebaseParams);
                            Constants.loading = true;
                        }
                        // Returning true consumes Enter even when the field is empty, so the key
                        // never reaches the field's default handling.
                        Constants.hideKeyboard(getActivity(), searchBinding.getRoot());
                        return true;
                    default:
                        break;
                }
            }
            return false;
        });

        searchBinding.searchLayout.containProdRv.setVisibility(View.GONE);
        searchBinding.searchLayout.backSearchIv.setOnClickListener(this);
        searchBinding.searchLayout.closeSearchIv.setOnClickListener(this);
        searchBinding.resetBtn.setOnClickListener(this);
        searchBinding.searchBtn.setOnClickListener(this);
        searchBinding.searchLayout.filterIcon.setOnClickListener(this);
        searchBinding.searchLayout.cardView.setOnClickListener(this);
        // The filter drawer starts locked closed, so it cannot be swiped open before any filters
        // exist.
        searchBinding.drawerCategory.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Once the page settings have run, the top-searches title from the previous load becomes
        // the recent label text.
        if (!Constants.searchName.isEmpty()) {
            searchBinding.searchLayout.recentLabel.setText(Constants.searchName);
        }
        if (Constants.recentSearchList.size() > 0) {
            searchBinding.searchLayout.recentLabel.setVisibility(View.GONE);
        }

        // Any JSONException, bad colour string (IllegalArgumentException from Color.parseColor) or
        // index error stops the rest of this block, including the getDataFromJson call at its end,
        // so a malformed colour also skips loading the page settings.
        try {
            if (Constants.app_corners_style.equals("square")) {
                searchBinding.searchLayout.cardView.setRadius(0f);
            }
            GradientDrawable applyBtn_cr = new GradientDrawable();
            applyBtn_cr.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
            applyBtn_cr.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            if (Constants.app_corners_style.equals("square")) {
                applyBtn_cr.setCornerRadius(0f);
            }
            searchBinding.searchBtn.setBackground(applyBtn_cr);
            GradientDrawable resetBtn_cr = new GradientDrawable();
            resetBtn_cr.setColor(getActivity().getResources().getColor(R.color.App_theme_color));
            resetBtn_cr.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            if (Constants.app_corners_style.equals("square")) {
                resetBtn_cr.setCornerRadius(0f);
            }
            searchBinding.resetBtn.setBackground(resetBtn_cr);
            // Each filter-page key is applied only when present and non-null, and colours only
            // when non-empty; otherwise the default drawables built above remain.
            if (Constants.product_filters != null) {
                if (!Constants.product_filters.isNull("filter_page_title")) {
                    searchBinding.titleDealTV.setText(Constants.product_filters.getString("filter_page_title"));
                }
                if (!Constants.product_filters.isNull("filter_page_title_color")) {
                    if (!Constants.product_filters.getString("filter_page_title_color").isEmpty()) {
                        searchBinding.titleDealTV.setTextColor(Color.parseColor(Constants.product_filters.getString("filter_page_title_color")));
                    }
                }
                if (!Constants.product_filters.isNull("apply_button_text")) {
                    searchBinding.searchBtn.setText(Constants.product_filters.getString("apply_button_text"));
                }
                if (!Constants.product_filters.isNull("apply_button_background_color")) {
                    GradientDrawable applyBtn = new GradientDrawable();
                    applyBtn.setColor(getActivity().getResources().getColor(R.color.App_theme_color));
                    if (!Constants.product_filters.getString("apply_button_background_color").isEmpty()) {
                        applyBtn.setColor(Color.parseColor(Constants.product_filters.getString("apply_button_background_color")));
                    }
                    applyBtn.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        applyBtn.setCornerRadius(0f);
                    }
                    searchBinding.searchBtn.setBackground(applyBtn);
                }
                if (!Constants.product_filters.isNull("apply_button_text_color")) {
                    if (!Constants.product_filters.getString("apply_button_text_color").isEmpty()) {
                        searchBinding.searchBtn.setTextColor(Color.parseColor(Constants.product_filters.getString("apply_button_text_color")));
                    }
                }
                if (!Constants.product_filters.isNull("apply_button_font")) {
                    if (!Constants.product_filters.getString("apply_button_font").isEmpty()) {
                        // The font file is looked up under the app's files directory by the name
                        // Constants.getMatchedFont returns. A file name containing "Bold" gets
                        // bold style, else one containing "Italic" gets italic.
                        FontData fontData = Constants.getMatchedFont(BaseApp.context, Constants.product_filters.getString("apply_button_font"));
                        if (Objects.nonNull(fontData)) {
                            File fontFile = new File(BaseApp.context.getFilesDir(), fontData.getFileName());
                            searchBinding.searchBtn.setTypeface(Typeface.createFromFile(fontFile));
                            if (fontData.getFileName().contains("Bold")) {
                                searchBinding.searchBtn.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                            } else if (fontData.getFileName().contains("Italic")) {
                                searchBinding.searchBtn.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                            } else if (fontData.getFileName().contains("Bold Italic")) {
                                searchBinding.searchBtn.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                            }
                            // The configured size string is parsed as an int and scaled by
                            // Constants.getFontSizeWithScreenSizes, then applied in raw pixels.
                            searchBinding.searchBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    Constants.getFontSizeWithScreenSizes(BaseApp.context, Integer.parseInt(fontData.getSize())));
                        }
                    }
                }
                // Reset button controlled
                if (!Constants.product_filters.isNull("reset_button_text")) {
                    searchBinding.resetBtn.setText(Constants.product_filters.getString("reset_button_text"));
                }
                if (!Constants.product_filters.isNull("reset_button_background_color")) {
                    GradientDrawable resetBtn = new GradientDrawable();
                    resetBtn.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
                    if (!Constants.product_filters.getString("reset_button_background_color").isEmpty()) {
                        resetBtn.setColor(Color.parseColor(Constants.product_filters.getString("reset_button_background_color")));
                    }
                    resetBtn.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        resetBtn.setCornerRadius(0f);
                    }
                    searchBinding.resetBtn.setBackground(resetBtn);
                }
                if (!Constants.product_filters.isNull("reset_button_text_color")) {
                    if (!Constants.product_filters.getString("reset_button_text_color").isEmpty()) {
                        searchBinding.resetBtn.setTextColor(Color.parseColor(Constants.product_filters.getString("reset_button_text_color")));
                    }
                }
                if (!Constants.product_filters.isNull("reset_button_font")) {
                    if (!Constants.product_filters.getString("reset_button_font").isEmpty()) {
                        FontData fontData = Constants.getMatchedFont(BaseApp.context, Constants.product_filters.getString("reset_button_font"));
                        if (Objects.nonNull(fontData)) {
                            File fontFile = new File(BaseApp.context.getFilesDir(), fontData.getFileName());
                            searchBinding.resetBtn.setTypeface(Typeface.createFromFile(fontFile));
                            if (fontData.getFileName().contains("Bold")) {
                                searchBinding.resetBtn.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD);
                            } else if (fontData.getFileName().contains("Italic")) {
                                searchBinding.resetBtn.setTypeface(Typeface.createFromFile(fontFile), Typeface.ITALIC);
                            } else if (fontData.getFileName().contains("Bold Italic")) {
                                searchBinding.resetBtn.setTypeface(Typeface.createFromFile(fontFile), Typeface.BOLD_ITALIC);
                            }
                            searchBinding.resetBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    Constants.getFontSizeWithScreenSizes(BaseApp.context, Integer.parseInt(fontData.getSize())));
                        }
                    }
                }
            }

            if (Constants.app_colors != null) {
                // Header colours from app_colors. They run before the app_header_appearance block
                // below, which overwrites the same two properties when it is present.
                if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                    searchBinding.searchLayout.searchCategoryHeader.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                    searchBinding.searchLayout.searchViewText.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                    if (Constants.header_margin > 0) {
                        ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) searchBinding.searchLayout.searchLayout.getLayoutParams();
                        p.topMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
                        searchBinding.searchLayout.searchLayout.setLayoutParams(p);
                    }
                }
            }
            if (Constants.header_margin > 0) {
                ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) searchBinding.searchLayout.searchLayout.getLayoutParams();
                p.topMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
                searchBinding.searchLayout.searchLayout.setLayoutParams(p);
            }
            // Runs after the app_colors block, so its header background and text colours take
            // precedence. It also tints the menu card and the icons.
            if (Constants.app_header_appearance != null) {
                searchBinding.searchLayout.searchCategoryHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                searchBinding.searchLayout.searchViewText.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                searchBinding.searchLayout.cardView.setCardBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_menu_icon_background_color")));
                searchBinding.searchLayout.listIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_menu_icon_color")));
                searchBinding.searchLayout.backSearchIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
            }
            // Loads the "search" page settings into this fragment's fields and into Constants
            // before any init call reads them.
            getDataFromJson("search", Constants.app_json);
        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // From the bottom navigation there is no screen to go back to, so the menu card replaces
        // the back arrow.
        if(fromBottomNav){
            searchBinding.searchLayout.backSearchIv.setVisibility(View.GONE);
            searchBinding.searchLayout.cardView.setVisibility(View.VISIBLE);
        }else{
            searchBinding.searchLayout.backSearchIv.setVisibility(View.VISIBLE);
            searchBinding.searchLayout.cardView.setVisibility(View.GONE);
        }
    }

    /**
     * Blank or whitespace-only terms are ignored. Otherwise the term moves to, or is inserted at,
     * the front of the history, which is then stored and re-trimmed.
     */
    private void saveRecentLocalSearchArrayList(String search) {
        if (!search.trim().isEmpty()) {
            Constants.recentLocalSearchArrayList = new ArrayList<>();
            boolean isExists = false;
            // The loop breaks right after moving the match, so iteration does not continue over
            // the list it just changed. Matching is exact and case-sensitive.
            for (String s : localSearch) {
                if (s.equals(search)) {
                    localSearch.remove(s);
                    localSearch.add(0, s);
                    isExists = true;
                    break;
                }
            }
            if (!isExists) {
                localSearch.add(0, search);
            }
            // The full, untrimmed history is stored. Only the in-memory display copy is trimmed to
            // the configured count.
            String newData = new Gson().toJson(localSearch);
            UserHelper.saveRecentSearchList(newData);
            for (int i = 0; i < localSearch.size(); i++) {
                if (i <= Integer.parseInt(recent_searches_count)) {
                    Constants.recentLocalSearchArrayList.add(localSearch.get(i));
                }
            }
        }
    }

    /**
     * Reads pages[name] from the app JSON. A missing "pages" or page key throws JSONException,
     * which is caught here and leaves all fields at their previous values.
     */
    private void getDataFromJson(String name, JSONObject jsonObject) {
        if (Objects.nonNull(jsonObject)) {
            try {
                JSONObject jsonObjectPages = jsonObject.getJSONObject("pages");
                JSONObject page = jsonObjectPages.getJSONObject(name);
                if (!page.isNull("settings")) {
                    JSONObject settings = page.getJSONObject("settings");
                    this.settings = settings;
                    searchBinding.searchLayout.searchViewText.setText(settings.getString("page_title"));
                    //search word display
                    if (settings.getString("display_top_searches").equals("1")) {
                        Constants.display_search_words = "Yes";
                    } else {
                        Constants.display_search_words = "No";
                    }
                    if (!settings.isNull("top_searches_title")) {
                        Constants.searchName = settings.getString("top_searches_title");
                    }
                    if (!settings.isNull("top_searches_title_color")) {
                        top_searches_title_color = settings.getString("top_searches_title_color");
                    }
                    //display recent searches
                    if (!settings.isNull("display_recent_searches")) {
                        if (settings.getString("display_recent_searches").equals("1")) {
                            display_recent_searches = "Yes";
                        } else {
                            display_recent_searches = "No";
                        }
                    }
                    if (!settings.isNull("recent_searches_title")) {
                        recent_searches_title = settings.getString("recent_searches_title");
                    }
                    if (!settings.isNull("recent_searches_title_color")) {
                        recent_searches_title_color = settings.getString("recent_searches_title_color");
                    }
                    // Stored as text and parsed later, so the count takes effect the next time the
                    // history is trimmed or initRecent runs.
                    if (!settings.isNull("recent_searches_count")) {
                        recent_searches_count = settings.getString("recent_searches_count");
                    }
                    //display featured collection
                    if (settings.getString("display_featured_collection").equals("1")) {
                        Constants.display_featured_collection = "Yes";
                    } else {
                        Constants.display_featured_collection = "No";
                    }
                    if (!settings.isNull("collection")) {
                        Constants.featured_collection = settings.getString("collection");
                    }
                    //get featured collection text
                    if (!settings.isNull("featured_collection_title")) {
                        Constants.featured_collection_text = settings.getString("featured_collection_title");
                    }
                    if (!settings.isNull("products_to_display")) {
                        products_to_display = settings.getString("products_to_display");
                    }
                    if (!settings.isNull("sort_key")) {
                        sort_key = settings.getString("sort_key");
                    }
                    //get featured collection color
                    if (!settings.isNull("featured_collection_title_color")) {
                        featured_collection_title_color = settings.getString("featured_collection_title_color");
                    }
                    //get display search queries
                    if (!settings.isNull("display_search_queries")) {
                        display_search_queries = settings.getString("display_search_queries");
                    }
                    if (!settings.isNull("search_categorization_field_display")) {
                        Constants.search_categories_display = settings.getString("search_categorization_field_display");
                    }
                    if (!settings.isNull("search_categorization_namespace_key")) {
                        Constants.search_categorization_namespace_key = settings.getString("search_categorization_namespace_key");
                    }
                    if (!settings.isNull("products_unavailable_display_type")) {
                        Constants.products_unavailable_display_type = settings.getString("products_unavailable_display_type");
                    }

                    if (!settings.isNull("search_result_count_label")) {
                        search_result_count_label = settings.getString("search_result_count_label");
                    }
                }
                // Constants.recentSearchList is reset only when the page has sections. Words are
                // collected from every visible "top_searches_words" section in key order.
                if (!page.isNull("sections")) {
                    Constants.recentSearchList = new ArrayList<>();
                    JSONObject jsonObjectSections = page.getJSONObject("sections");
                    Iterator<String> keys = jsonObjectSections.keys();
                    while (keys.hasNext()) {
                        String getKey = keys.next();
                        JSONObject sec = jsonObjectSections.getJSONObject(getKey);
                        // getBoolean throws when "visibility" is missing, which aborts the
                        // remaining sections through the catch below.
                        if (sec.getBoolean("visibility")) {
                            if (sec.getString("type").equals("top_searches_words")) {
                                JSONObject jsonObjectBlocks = sec.getJSONObject("blocks");
                                if (!sec.isNull("settings")) {
                                    JSONObject jsonObjectSettings = sec.getJSONObject("settings");
                                    if (!jsonObjectSettings.isNull("text_font")) {
                                        top_searches_words_text_font = jsonObjectSettings.getString("text_font");
                                    }
                                }
                                Iterator<String> blockKeys = jsonObjectBlocks.keys();
                                while (blockKeys.hasNext()) {
                                    String blockKey = blockKeys.next();
                                    JSONObject block = jsonObjectBlocks.getJSONObject(blockKey);
                                    Constants.recentSearchList.add(block.getString("search_word"));
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // Recent search initialize
    private void initRecent() {
        // Once the adapter exists, only the recent block (id "99") is refreshed in place. The
        // top-search and featured blocks built on first setup stay as they are.
        if (recentBlockAdapter != null) {
            boolean found = false;
            for (RecentBlockData recentBlockData : recentBlockDataArrayList) {
                if (recentBlockData.getId().equals(String.valueOf(99))) {
                    recentBlockData.getRecentSearchDataArrayList().clear();
                    int count = 0;
                    for (String search : Constants.recentLocalSearchArrayList) {
                        // Copies at most recent_searches_count entries: with "20", indices 0 to 19
                        // are added and the counter runs on without adding more.
                        if (count < Integer.parseInt(recent_searches_count)) {
                            recentBlockData.getRecentSearchDataArrayList().add(search);
                        }
                        count++;
                    }
                    found = true;
                    break;
                }
            }
            // add the recent block only when it is not in the list yet
            if (!found && display_recent_searches.equals("Yes")) {
                RecentBlockData recentBlockData = new RecentBlockData();
                recentBlockData.setId(String.valueOf(99));
                recentBlockData.setHeader(recent_searches_title);
                recentBlockData.setColor(recent_searches_title_color);
                recentBlockData.setText_font(top_searches_words_text_font);
                recentBlockData.setType(0);
                int count = 0;
                for (String search : Constants.recentLocalSearchArrayList) {
                    if (count < Integer.parseInt(recent_searches_count)) {
                        recentBlockData.getRecentSearchDataArrayList().add(search);
                    }
                    count++;
                }
                if (recentBlockData.getRecentSearchDataArrayList().size() > 0) {
                    recentBlockDataArrayList.add(0, recentBlockData);
                }
            }
            recentBlockAdapter.setData(recentBlockDataArrayList);
        } else {
            // First build: the recent block (id "99") comes first, the top-search block (id "0")
            // after it, and the featured-collection block is appended later by
            // onCollectionProducts.
            recentBlockDataArrayList = new ArrayList<>();

            if (display_recent_searches.equals("Yes")) {
                RecentBlockData recentBlockData = new RecentBlockData();
                recentBlockData.setId(String.valueOf(99));
                recentBlockData.setHeader(recent_searches_title);
                recentBlockData.setColor(recent_searches_title_color);
                recentBlockData.setText_font(top_searches_words_text_font);
                recentBlockData.setType(0);
                int count = 0;
                for (String search : Constants.recentLocalSearchArrayList) {
                    if (count < Integer.parseInt(recent_searches_count)) {
                        recentBlockData.getRecentSearchDataArrayList().add(search);
                    }
                    count++;
                }
                if (recentBlockData.getRecentSearchDataArrayList().size() > 0) {
                    recentBlockDataArrayList.add(0, recentBlockData);
                }
            }

            // The header falls back to "Top Searches" when no title was configured. The block is
            // added only if the top-search word list is non-empty.
            if (Constants.display_search_words.equals("Yes")) {
                RecentBlockData recentBlockData = new RecentBlockData();
                recentBlockData.setId(String.valueOf(0));
                recentBlockData.setHeader("Top Searches");
                recentBlockData.setColor(top_searches_title_color);
                recentBlockData.setText_font(top_searches_words_text_font);
                if (!Constants.searchName.isEmpty()) {
                    recentBlockData.setHeader(Constants.searchName);
                }
                recentBlockData.setType(0);
                // The block keeps a reference to Constants.recentSearchList, so reloading the page
                // settings, which builds a new list there, does not change this block.
                recentBlockData.setRecentSearchDataArrayList(Constants.recentSearchList);
                if (Constants.recentSearchList.size() > 0) {
                    recentBlockDataArrayList.add(recentBlockData);
                }
            }
            // set recentSearch list
            searchBinding.searchLayout.recentSearchRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            recentBlockAdapter = new RecentBlockAdapter(getActivity(), recentBlockDataArrayList, this, this);
            searchBinding.searchLayout.recentSearchRv.setAdapter(recentBlockAdapter);

            // The featured collection is requested only on first build. The presenter's answer
            // arrives in onCollectionProducts, which appends its block.
            if (Constants.display_featured_collection.equals("Yes")) {
                if (!Constants.featured_collection.isEmpty()) {
                    searchPresenter.productsByCollectionId(Constants.encodeString("Collection", Constants.featured_collection), sort_key, products_to_display);
                }
            }
        }
    }

    // Initialize categories
    private void initSearchCategories() {
        // The layout manager is kept in a field because onCategoryClick uses it to centre the
        // tapped chip.
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        searchBinding.searchLayout.searchCategoryRv.setLayoutManager(linearLayoutManager);
        categoryAdapter = new SearchCategoryAdapter(getActivity(), searchCategoryFilterDataArrayList, settings, this);
        searchBinding.searchLayout.searchCategoryRv.setAdapter(categoryAdapter);
    }

    private void initGridProducts() {
        // One-element arrays let the anonymous scroll listener update these counters from inside
        // its methods.
        final int[] pastVisibleItems = new int[1];
        final int[] visibleItemCount = new int[1];
        final int[] totalItemCount = new int[1];

        gridManager = new GridLayoutManager(BaseApp.context, 2);
        searchBinding.searchLayout.searchProductsGrid.setLayoutManager(gridManager);
        searchBinding.searchLayout.searchProductsGrid.setHasFixedSize(true);
        searchBinding.searchLayout.searchProductsGrid.setItemViewCacheSize(20);
        searchBinding.searchLayout.searchProductsGrid.setDrawingCacheEnabled(true);
        searchBinding.searchLayout.searchProductsGrid.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        productAdapter = new CustomProdBlockAdapter(BaseApp.context, sliderHeader, productDataArrayList, this, 0);
        searchBinding.searchLayout.searchProductsGrid.setAdapter(productAdapter);
        searchBinding.searchLayout.searchProductsGrid.setAdapter(productAdapter);

        // Checks for a next page right after binding. An empty list has zero items and skips the
        // check. Before layout the last visible position is -1: with 10 items, -1 + 5 = 4 is below
        // 10, so nothing is requested.
        int totalItems = gridManager.getItemCount();
        boolean nearEnd = gridManager.findLastVisibleItemPosition() + 5 >= totalItems;
        if (totalItems > 0 && nearEnd) {
            {
                Constants.loading = false;
                if (searchBinding.searchLayout.spinnerLoading.getVisibility() == View.GONE) {
                    searchBinding.searchLayout.spinnerLoading.setVisibility(View.VISIBLE);
                    searchPresenter.loadMoreProducts(productDataArrayList, searchQuery, filterDataArrayList, searchCategoryFilterDataArrayList);
                }
            }
        }

        // Scrolling down loads the next page when the visible rows reach the end. For example, 6
        // visible rows from position 14 of 20 gives 6 + 14 >= 20, so a request goes out.
        searchBinding.searchLayout.searchProductsGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isUserScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Any scroll hides the suggestion drop-down for later suggestion responses.
                isCollectVisible = false;
                if (dy > 0) {
                    visibleItemCount[0] = gridManager.getChildCount();
                    totalItemCount[0] = gridManager.getItemCount();
                    pastVisibleItems[0] = gridManager.findFirstVisibleItemPosition();
                    // Two guards prevent duplicate requests: Constants.loading is cleared as the
                    // request starts, and the spinner must be hidden, which hideProgress and
                    // onFailure restore.
                    if (Constants.loading) {
                        if ((visibleItemCount[0] + pastVisibleItems[0]) >= totalItemCount[0]) {
                            {
                                Constants.loading = false;
                                if (searchBinding.searchLayout.spinnerLoading.getVisibility() == View.GONE) {
                                    searchBinding.searchLayout.spinnerLoading.setVisibility(View.VISIBLE);
                                    searchPresenter.loadMoreProducts(productDataArrayList, searchQuery, filterDataArrayList, searchCategoryFilterDataArrayList);
                                }
                            }
                        }
                    }
                }
            }
        });
        // Restores the position last recorded by the list listener, since scrollCount is only
        // updated in list mode.
        searchBinding.searchLayout.searchProductsGrid.scrollToPosition(scrollCount);
    }

    //product initialize search products
    private void initListProducts() {
        final int[] pastVisibleItems = new int[1];
        final int[] visibleItemCount = new int[1];
        final int[] totalItemCount = new int[1];
        manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        searchBinding.searchLayout.searchProductsRv.setLayoutManager(manager);
        listProductAdapter = new ListProductAdapter(getActivity(), productDataArrayList, this);
        searchBinding.searchLayout.searchProductsRv.setAdapter(listProductAdapter);

        int totalItems = manager.getItemCount();
        boolean nearEnd = manager.findLastVisibleItemPosition() + 5 >= totalItems;
        if (totalItems > 0 && nearEnd) {
            {
                Constants.loading = false;
                if (searchBinding.searchLayout.spinnerLoading.getVisibility() == View.GONE) {
                    searchBinding.searchLayout.spinnerLoading.setVisibility(View.VISIBLE);
                    searchPresenter.loadMoreProducts(productDataArrayList, searchQuery, filterDataArrayList, searchCategoryFilterDataArrayList);
                }
            }
        }

        searchBinding.searchLayout.searchProductsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isUserScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Remembers the first fully visible row so a rebuild of either list can scroll
                // back to it. The value is -1 when no row is fully visible.
                CategorySearchFragment.this.scrollCount = layoutManager.findFirstCompletelyVisibleItemPosition();
                isCollectVisible = false;
                if (dy > 0) {
                    visibleItemCount[0] = manager.getChildCount();
                    totalItemCount[0] = manager.getItemCount();
                    pastVisibleItems[0] = manager.findFirstVisibleItemPosition();
                    if (Constants.loading) {
                        if ((visibleItemCount[0] + pastVisibleItems[0]) >= totalItemCount[0]) {
                            {
                                Constants.loading = false;
                                if (searchBinding.searchLayout.spinnerLoading.getVisibility() == View.GONE) {
                                    searchBinding.searchLayout.spinnerLoading.setVisibility(View.VISIBLE);
                                    searchPresenter.loadMoreProducts(productDataArrayList, searchQuery, filterDataArrayList, searchCategoryFilterDataArrayList);
                                }
                            }
                        }
                    }
                }
            }
        });

        searchBinding.searchLayout.searchProductsRv.scrollToPosition(scrollCount);
    }

    /**
     * Puts the suggestion list back into a vertical list. onSuggestionResponse calls this before
     * setData, because initSearchSuggestionsProducts may have swapped the same view to a product
     * grid.
     */
    private void initSearchSuggestions() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        searchBinding.searchLayout.containProdRv.setLayoutManager(linearLayoutManager);
        searchSuggestionAdapter = new SearchSuggestionAdapter(getActivity(), searchSuggestionArrayList, this);
        searchBinding.searchLayout.containProdRv.setAdapter(searchSuggestionAdapter);
    }

    /**
     * Turns the suggestion area into a two-column product grid for the given list, used when a
     * predictive response has products but no suggestion texts.
     */
    private void initSearchSuggestionsProducts(ArrayList<ProductData> productDataArrayList) {
        GridLayoutManager gridManager = new GridLayoutManager(BaseApp.context, 2);
        searchBinding.searchLayout.containProdRv.setLayoutManager(gridManager);
        ProductAdapter productAdapter = new ProductAdapter(getActivity(), Constants.app_prod_design, productDataArrayList, this, 0);
        searchBinding.searchLayout.containProdRv.setAdapter(productAdapter);
    }

    /**
     * A new adapter over the current filter list. Removing the item animator means the setData
     * refreshes on header taps redraw without change animations.
     */
    private void initFilters() {
        searchBinding.filterRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        filterAdapter = new FilterAdapter(getActivity(), filterDataArrayList, this);
        searchBinding.filterRv.setAdapter(filterAdapter);
        searchBinding.filterRv.setItemAnimator(null);

    }

    /**
     * Empties the tag, price, colour and size lists and rebinds the filter adapter.
     */
    private void initTags() {
        allTagsArrayList = new ArrayList<>();
        allPricesArrayList = new ArrayList<>();
        allColorsArrayList = new ArrayList<>();
        allSizeArrayList = new ArrayList<>();
        initFilters();
    }

    /**
     * Re-marks items in a freshly received filter list from the saved selection strings. Groups of
     * type "0" match by item name and groups of type "1" by "min - max" (for example "10 - 50"). A
     * matching item also marks its header selected.
     */
    private void initFilterData() {
        for (FilterData filterData1 : filterDataArrayList) {
            if (filterData1.getFilterType().equals("0")) {
                for (FilterItems filterItems : filterData1.getFilterItemsArrayList()) {
                    if (selectedArrayList.contains(filterItems.getItem_name())) {
                        filterItems.setSelected(true);
                        filterData1.setSelected(true);
                    }
                }
            } else if (filterData1.getFilterType().equals("1")) {
                for (FilterItems filterItems : filterData1.getFilterItemsArrayList()) {
                    if (selectedArrayList.contains(filterItems.getMinPrice() + " - " + filterItems.getMaxPrice())) {
                        filterItems.setSelected(true);
                        filterData1.setSelected(true);
                    }
                }
            }
        }
    }

    /**
     * The fragment subscribes to the bus from its first resume on, so events posted before then
     * are not delivered here. The isRegistered check stops a second registration on later resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    /**
     * Unlocks the host drawer, tells parent screens to refresh through ParentUpdateView, and
     * unsubscribes from the bus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        drawerLocker.unlockDrawer();
        Event.ParentUpdateView parentUpdateView = new Event.ParentUpdateView("");
        GlobalBus.getBus().post(parentUpdateView);
        if (GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().unregister(this);
        }
    }

    /**
     * An UnlockDrawer event locks the host drawer again while this screen is open from a
     * non-bottom-navigation entry.
     */
    @Subscribe
    public void getMessage(Event.UnlockDrawer unlockDrawer) {
        if(!fromBottomNav){
            drawerLocker.lockDrawer();
        }
    }

    /**
     * While the side menu is open, any click here only closes it; the button's own action runs on
     * a later click.
     */
    @Override
    public void onClick(View view) {
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            if (view == searchBinding.searchLayout.backSearchIv) {
                getActivity().onBackPressed();
            } else if (view == searchBinding.searchLayout.cardView) {
                if (Constants.slidingRootNav.isMenuOpened()) {
                    Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                    GlobalBus.getBus().post(closeMenu);
                } else {
                    // The menu card posts UpdateLayout for the host to react to, for example by
                    // opening its navigation.
                    Event.UpdateLayout backNav = new Event.UpdateLayout(true);
                    GlobalBus.getBus().post(backNav);
                }
            } else if (view == searchBinding.searchLayout.closeSearchIv) {
                // Close stores the current term in the history before clearing. setText("") then
                // fires the watcher's empty branch, which restores the idle view.
                saveRecentLocalSearchArrayList(searchBinding.searchLayout.searchCtEt.getText().toString());
                for (FilterData filterData : filterDataArrayList) {
                    for (FilterItems filterItems : filterData.getFilterItemsArrayList()) {
                        filterItems.setSelected(false);
                    }
                }
                filterAdapter.setData(filterDataArrayList);
                searchCategoryFilterDataArrayList = new ArrayList<>();
                selectedType = "";
                searchBinding.searchLayout.searchCtEt.setText("");
                searchQuery = "";
                Constants.loading = true;
                isSearchCategoryEdit = true;
                Constants.hideKeyboard(getActivity(), searchBinding.getRoot());
                initRecent();
                showFilterButton(false);
            } else if (view == searchBinding.resetBtn) {
                selectedArrayList = new ArrayList<>();
                for (FilterData filterData : filterDataArrayList) {
                    for (FilterItems filterItems : filterData.getFilterItemsArrayList()) {
                        filterItems.setSelected(false);
                    }
                }
                filterAdapter.setData(filterDataArrayList);
                searchQuery = "";
                if (searchBinding.searchLayout.searchCtEt.getText().length() > 0) {
                    searchQuery = searchBinding.searchLayout.searchCtEt.getText().toString();
                    if (!selectedType.isEmpty()) {
                        searchQuery = searchBinding.searchLayout.searchCtEt.getText().toString() + " AND " + selectedType;
                    }
                    if (Constants.isInternetConnected()) {
                        searchPresenter.searchProducts("", searchQuery, filterDataArrayList, searchCategoryFilterDataArrayList);
                    } else {
                        showInternetDialog();
                    }
                } else {
                    // initViews detaches and reattaches the text watcher, so the setText("") that
                    // follows runs exactly one empty branch.
                    initViews();
                    searchBinding.searchLayout.searchCtEt.setText("");
                    searchQuery = "";
                    Constants.loading = true;
                    Constants.hideKeyboard(getActivity(), searchBinding.getRoot());
                }

                Constants.loading = true;
                // The filter drawer opens from the right, so reset and apply close it there.
                if (searchBinding.drawerCategory.isDrawerOpen(Gravity.RIGHT)) {
                    searchBinding.drawerCategory.closeDrawer(Gravity.RIGHT);
                }
            } else if (view == searchBinding.searchBtn) {
                // Apply saves the selection strings before building the query, so initFilterData
                // can re-mark the new filter list when the response arrives.
                searchQuery = "";
                saveSelectedFilters();
                if (searchBinding.searchLayout.searchCtEt.getText().length() > 0) {
                    // getSelectedValues builds the tag/price expression and also appends to
                    // selectedArrayList, so each call here adds more entries to that list.
                    searchQuery = searchBinding.searchLayout.searchCtEt.getText().toString() + " AND " + getSelectedValues();
                    if (getSelectedValues().isEmpty()) {
                        searchQuery = searchBinding.searchLayout.searchCtEt.getText().toString();
                    }
                }
                if (!selectedType.isEmpty()) {
                    searchQuery = searchBinding.searchLayout.searchCtEt.getText().toString() + " AND " + selectedType + " AND " + getSelectedValues();
                    if (getSelectedValues().isEmpty()) {
                        searchQuery = searchBinding.searchLayout.searchCtEt.getText().toString() + " AND " + selectedType;
                    }
                }
                // Whenever the field has text, the query sent is the typed text alone; the
                // selections reach the presenter through filterDataArrayList. With an empty field
                // and no selectedType the query stays empty, and nothing below runs.
                if (searchBinding.searchLayout.searchCtEt.getText().length() > 0) {
                    searchQuery = searchBinding.searchLayout.searchCtEt.getText().toString();
                }
                // Only a non-empty query switches to the results list, sends the search, closes
                // the drawer and logs the analytics event.
                if (searchQuery.length() > 0) {
                    searchBinding.searchLayout.recentLabel.setVisibility(View.GONE);
                    searchBinding.searchLayout.recentSearchRv.setVisibility(View.GONE);
                    if (Constants.search_design.equals("list")) {
                        searchBinding.searchLayout.searchProductsRv.setVisibility(View.VISIBLE);
                        searchBinding.searchLayout.searchProductsGrid.setVisibility(View.GONE);
                    } else {
                        searchBinding.searchLayout.searchProductsRv.setVisibility(View.GONE);
                        searchBinding.searchLayout.searchProductsGrid.setVisibility(View.VISIBLE);
                    }
                    if (Constants.isInternetConnected()) {
                        searchPresenter.searchProducts("", searchQuery, filterDataArrayList, searchCategoryFilterDataArrayList);
                    } else {
                        showInternetDialog();
                    }

                    Constants.loading = true;
                    if (searchBinding.drawerCategory.isDrawerOpen(Gravity.RIGHT)) {
                        searchBinding.drawerCategory.closeDrawer(Gravity.RIGHT);
                    }

                    AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                    Bundle params = new Bundle();
                    params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Dashboard Tags Search");
                    params.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, searchQuery);
                    params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
                    logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, params);
                }
            } else if (view == searchBinding.searchLayout.filterIcon) {
                // The filter drawer opens only when there is a typed term to filter.
                if (searchBinding.searchLayout.searchCtEt.getText().length() > 0) {
                    searchBinding.drawerCategory.openDrawer(Gravity.RIGHT);
                }
            }
        }
    }

    /**
     * Rebuilds the selection strings from scratch. Price rows count only when selected and
     * carrying a non-empty split value, and are stored as "min - max"; other rows are stored by
     * item name.
     */
    private void saveSelectedFilters() {
        selectedArrayList = new ArrayList<>();
        for (FilterData filterData : filterDataArrayList) {
            for (FilterItems filterItems : filterData.getFilterItemsArrayList()) {
                // Price rows are recorded when they are selected and carry a split value.
                if (filterData.getFilterType().equals("1")) {
                    if (filterItems.isSelected() && !filterItems.getSplitValue().isEmpty()) {
                        selectedArrayList.add(filterItems.getMinPrice() + " - " + filterItems.getMaxPrice());
                    }
                } else {
                    if (filterItems.isSelected()) {
                        selectedArrayList.add(filterItems.getItem_name());
                    }
                }
            }
        }
    }

    //Get Only Selected Tags
    private String getSelectedValues() {
        // Builds a search expression from the selected filters. Tags are joined with OR, and the
        // last selected price row becomes a range. For example, red and blue with 10 to 50 give
        // "(tag:red) OR (tag:blue) AND (variants.price:>=10) AND (variants.price:<=50)". With no
        // tags only the price part remains, and with neither it returns "".
        ArrayList<String> tagList = new ArrayList<>();
        String priceTag = "";
        for (FilterData filterData : filterDataArrayList) {
            for (FilterItems filterItems : filterData.getFilterItemsArrayList()) {
                if (filterData.getFilterType().equals("1")) {
                    if (filterItems.isSelected()) {
                        selectedArrayList.add(filterItems.getMinPrice() + " - " + filterItems.getMaxPrice());
                        priceTag = "(variants.price:>=" + filterItems.getMinPrice() + ") AND (variants.price:<=" + filterItems.getMaxPrice() + ")";
                    }
                } else {
                    if (filterItems.isSelected()) {
                        tagList.add("(tag:" + filterItems.getSplitValue() + ")");
                        selectedArrayList.add(filterItems.getSplitValue());
                    }
                }
            }
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0, tagListSize = tagList.size(); i < tagListSize; i++) {
            String s = tagList.get(i);
            if (i > 0) {
                builder.append(" OR ");
            }
            builder.append(s);
        }
        // A price range is added after the tags only when both exist; otherwise whichever part
        // exists is returned on its own.
        if (!priceTag.isEmpty()) {
            if (!builder.toString().isEmpty()) {
                priceTag = builder.toString() + " AND " + priceTag;
            }
        } else {
            priceTag = builder.toString();
        }
        return priceTag;
    }

    /**
     * Tapping a recent or top-search word runs that word as a fresh search with every filter and
     * chip cleared.
     */
    @Override
    public void onRecent(String data) {
        isCollectVisible = true;
        isSearchCategoryEdit = true;
        isDropShow = false;
        // setText fires the text watcher at once, which sends its own "onText" request. The
        // explicit search below follows it, so one tap issues both.
        searchBinding.searchLayout.searchCtEt.setText(data);
        for (FilterData filterData : filterDataArrayList) {
            for (FilterItems filterItems : filterData.getFilterItemsArrayList()) {
                filterItems.setSelected(false);
            }
        }
        filterAdapter.setData(filterDataArrayList);
        searchCategoryFilterDataArrayList = new ArrayList<>();
        searchQuery = data;
        Constants.loading = true;
        if (Constants.isInternetConnected()) {
            selectedArrayList = new ArrayList<>();
            searchPresenter.searchProducts("", searchQuery, filterDataArrayList, searchCategoryFilterDataArrayList);
            // The tapped word moves to the front of the stored history only on the online path.
            saveRecentLocalSearchArrayList(data);
            JSONArray jsonArray = new JSONArray();
            for (SuperCategoryData superCategoryData : Constants.getSuperCategoryDataArrayList()) {
                if (!superCategoryData.getCategory_name().equals("ALL")) {
                    if (!superCategoryData.getCategory_id().isEmpty()) {
                        jsonArray.put(Constants.decodeString(superCategoryData.getCategory_id()));
                    }
                }
            }
            searchPresenter.getFilters(jsonArray);
        } else {
            showInternetDialog();
        }

        searchBinding.searchLayout.recentLabel.setVisibility(View.GONE);
        searchBinding.searchLayout.recentSearchRv.setVisibility(View.GONE);
        searchBinding.searchLayout.searchCategoryRv.setVisibility(View.GONE);
        searchBinding.searchLayout.totalCountProdTv.setVisibility(View.GONE);
        searchBinding.searchLayout.containProdRv.setVisibility(View.GONE);
        if (Constants.search_design.equals("list")) {
            searchBinding.searchLayout.searchProductsRv.setVisibility(View.VISIBLE);
            searchBinding.searchLayout.searchProductsGrid.setVisibility(View.GONE);
        } else {
            searchBinding.searchLayout.searchProductsRv.setVisibility(View.GONE);
            searchBinding.searchLayout.searchProductsGrid.setVisibility(View.VISIBLE);
        }

        // The no-products label is shown until onSearchResponse hides it for a non-empty result.
        searchBinding.searchLayout.noProdTv.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the first exact match from the full history, stores it, re-trims the display copy
     * and refreshes the recent block. If the history becomes empty, the block stays in place with
     * no entries.
     */
    @Override
    public void onDeleteRecentSearch(String data) {
        for (String s : localSearch) {
            if (s.equals(data)) {
                localSearch.remove(s);
                break;
            }
        }
        //Save data in list
        Constants.recentLocalSearchArrayList = new ArrayList<>();
        String newData = new Gson().toJson(localSearch);
        UserHelper.saveRecentSearchList(newData);
        for (int i = 0; i < localSearch.size(); i++) {
            if (i <= Integer.parseInt(recent_searches_count)) {
                Constants.recentLocalSearchArrayList.add(localSearch.get(i));
            }
        }
        initRecent();
    }

    /**
     * Choosing a suggestion writes its text into the field, which fires the watcher, and then runs
     * a full search for that text with filters and chips cleared.
     */
    @Override
    public void onSuggestion(SearchSuggestion searchSuggestion, int position) {
        isCollectVisible = false;
        isSearchCategoryEdit = true;
        searchBinding.searchLayout.searchCtEt.setText(searchSuggestion.getSuggestionText());
        searchQuery = searchSuggestion.getSuggestionText();
        for (FilterData filterData : filterDataArrayList) {
            for (FilterItems filterItems : filterData.getFilterItemsArrayList()) {
                filterItems.setSelected(false);
            }
        }
        filterAdapter.setData(filterDataArrayList);
        searchCategoryFilterDataArrayList = new ArrayList<>();
        Constants.loading = true;

        if (Constants.isInternetConnected()) {
            selectedArrayList = new ArrayList<>();
            searchPresenter.searchProducts("", searchQuery, filterDataArrayList, searchCategoryFilterDataArrayList);
            saveRecentLocalSearchArrayList(searchSuggestion.getSuggestionText());
            JSONArray jsonArray = new JSONArray();
            for (SuperCategoryData superCategoryData : Constants.getSuperCategoryDataArrayList()) {
                if (!superCategoryData.getCategory_name().equals("ALL")) {
                    if (!superCategoryData.getCategory_id().isEmpty()) {
                        jsonArray.put(Constants.decodeString(superCategoryData.getCategory_id()));
                    }
                }
            }
            searchPresenter.getFilters(jsonArray);
        } else {
            showInternetDialog();
        }

        searchBinding.searchLayout.recentLabel.setVisibility(View.GONE);
        searchBinding.searchLayout.recentSearchRv.setVisibility(View.GONE);
        searchBinding.searchLayout.searchCategoryRv.setVisibility(View.GONE);
        searchBinding.searchLayout.totalCountProdTv.setVisibility(View.GONE);

        if (Constants.search_design.equals("list")) {
            searchBinding.searchLayout.searchProductsRv.scrollToPosition(0);
            searchBinding.searchLayout.searchProductsRv.setVisibility(View.VISIBLE);
            searchBinding.searchLayout.searchProductsGrid.setVisibility(View.GONE);
        } else {
            searchBinding.searchLayout.searchProductsRv.setVisibility(View.GONE);
            searchBinding.searchLayout.searchProductsGrid.setVisibility(View.VISIBLE);
            searchBinding.searchLayout.searchProductsGrid.scrollToPosition(0);
        }

        searchBinding.searchLayout.noProdTv.setVisibility(View.VISIBLE);
    }

    /**
     * Chips are single-select: every chip is cleared, the tapped one is marked, and the search
     * reruns with the chip list carrying the selection.
     */
    @Override
    public void onCategoryClick(View view, SearchCategoryFilterData searchCategoryFilterData, int position) {
        for (SearchCategoryFilterData filterData : searchCategoryFilterDataArrayList) {
            filterData.setSelected(false);
        }
        searchCategoryFilterData.setSelected(true);
        categoryAdapter.setData(searchCategoryFilterDataArrayList);
        searchBinding.searchLayout.searchCategoryRv.smoothScrollToPosition(position);
        // Centres the tapped chip. With a 1080-pixel-wide list and a 200-pixel chip, the offset is
        // 540 - 100 = 440.
        int offset = ((searchBinding.searchLayout.searchCategoryRv.getWidth() / 2) - (view.getWidth() / 2));
        linearLayoutManager.scrollToPositionWithOffset(position, offset);

        // The query is the raw text because the chip choice travels in
        // searchCategoryFilterDataArrayList. isSearchCategoryEdit remains false, so the response
        // keeps these chips.
        searchQuery = searchBinding.searchLayout.searchCtEt.getText().toString();
        if (Constants.isInternetConnected()) {
            saveSelectedFilters();
            searchPresenter.searchProducts("", searchQuery, filterDataArrayList, searchCategoryFilterDataArrayList);
            AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Dashboard Category Search");
            params.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, selectedType);
            params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
            logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, params);
        } else {
            showInternetDialog();
        }
        Constants.loading = true;
    }

    /**
     * Hides the keyboard before opening the product page, so it does not stay over the new
     * fragment.
     */
    @Override
    public void onProduct(ImageView view, ProductData object, int i) {
        Constants.hideKeyboard(getActivity(), searchBinding.getRoot());
        if(fromBottomNav){
            openProductDetail(getChildFragmentManager(), object);
        }else{
            openProductDetail(getParentFragmentManager(), object);
        }
    }

    /**
     * For call-for-price products, posts the mechanism and number from the product template
     * settings. Nothing happens if the template or its settings are missing.
     */
    @Override
    public void onCallPrice(ProductData data, int position) {
        if (data.isCallForPriceFound()) {
            if (Constants.product_template != null) {
                try {
                    if (!Constants.product_template.isNull("settings")) {
                        JSONObject settings = Constants.product_template.getJSONObject("settings");
                        String mechanism = settings.getString("call_for_price_mechanism");
                        String number = settings.getString("call_for_price_number");
                        Event.CallForPrice price = new Event.CallForPrice(mechanism, number);
                        GlobalBus.getBus().post(price);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Decides how the add button behaves. Call-for-price products post a call event; products with
     * variants or customised attributes open their detail page; all others go straight into the
     * cart.
     */
    @Override
    public void onAdd(ImageView view, ProductData object, int i, int size) {
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            if (object.isCallForPriceFound()) {
                if (Constants.product_template != null) {
                    try {
                        if (!Constants.product_template.isNull("settings")) {
                            JSONObject settings = Constants.product_template.getJSONObject("settings");
                            String mechanism = settings.getString("call_for_price_mechanism");
                            String number = settings.getString("call_for_price_number");
                            Event.CallForPrice price = new Event.CallForPrice(mechanism, number);
                            GlobalBus.getBus().post(price);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (object.isVariantAvailable()) {
                    if(fromBottomNav){
                        openProductDetail(getChildFragmentManager(), object);
                    }else{
                        openProductDetail(getParentFragmentManager(), object);
                    }
                } else {
                    if (object.isCustomizedAttribute()) {
                        if(fromBottomNav){
                            openProductDetail(getChildFragmentManager(), object);
                        }else{
                            openProductDetail(getParentFragmentManager(), object);
                        }
                    } else {
                        cartAnimation(view, object);
                    }
                }
            }
        }
    }

    //Product fragment open with product data
    public void openProductDetail(FragmentManager fragmentManager, ProductData object) {
        // Same routing as the id-based overload, but it passes the loaded ProductData so the
        // detail page receives the product object rather than an id.
        if (Constants.detailScreenTap) {
            switch (Constants.app_product_page) {
                case "product_page_1":
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter,
                                    R.anim.exit,
                                    R.anim.pop_enter,
                                    R.anim.pop_exit)
                            .add(R.id.frame, new ProductDetailFragment(false, object, false, ""))
                            .addToBackStack(null).commit();
                    break;
                case "product_page_2":
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter,
                                    R.anim.exit,
                                    R.anim.pop_enter,
                                    R.anim.pop_exit)
                            .add(R.id.frame, new ProductPageOneFragment(false, object, false, ""))
                            .addToBackStack(null).commit();
                    break;
                case "product_page_3":
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter,
                                    R.anim.exit,
                                    R.anim.pop_enter,
                                    R.anim.pop_exit)
                            .add(R.id.frame, new ProductPageTwoFragment(false, object, false, "", ""))
                            .addToBackStack(null).commit();
                    break;
            }

            Constants.detailScreenTap = false;
        }
    }

    /**
     * Copies the product's current cart quantity onto the first cart entry with the same product
     * id, then notifies listeners. A toast is shown when the add animation mode is 2.
     */
    @Override
    public void onPlus(ImageView view, ProductData object, int i) {
        for (CartData cartData : Constants.getCartDataArrayList()) {
            if (cartData.getProduct_id().equals(object.getProduct_id())) {
                cartData.setProductQuantity(object.getCartQuantity());
                break;
            }
        }
        Event.CartUpdate update = new Event.CartUpdate("");
        GlobalBus.getBus().post(update);
        if (Constants.product_add_animation == 2) {
            Event.ToastPopUpWindow toastPopUpWindow = new Event.ToastPopUpWindow("update");
            GlobalBus.getBus().post(toastPopUpWindow);
        }
    }

    /**
     * Mirrors onPlus for decrements. The remove flag is not read here, so the entry keeps whatever
     * quantity the product reports.
     */
    @Override
    public void onMinus(ImageView view, ProductData object, int i, boolean remove) {
        for (CartData cartData : Constants.getCartDataArrayList()) {
            if (cartData.getProduct_id().equals(object.getProduct_id())) {
                cartData.setProductQuantity(object.getCartQuantity());
                break;
            }
        }
        Event.CartUpdate update = new Event.CartUpdate("");
        GlobalBus.getBus().post(update);
        if (Constants.product_add_animation == 2) {
            Event.ToastPopUpWindow toastPopUpWindow = new Event.ToastPopUpWindow("update");
            GlobalBus.getBus().post(toastPopUpWindow);
        }
    }

    /**
     * Keeps at most one favourite per product id: "add" skips ids already present, and "remove"
     * drops the first match. Any other action changes nothing but still stores and posts.
     */
    @Override
    public void onWishList(ProductData data, int position, String action) {
        if (action.equals("add")) {
            boolean add = true;
            for (ProductData allProducts : Constants.getFavouriteDataArrayList()) {
                if (allProducts.getProduct_id().equals(data.getProduct_id())) {
                    add = false;
                    break;
                }
            }
            if (add) {
                Constants.getFavouriteDataArrayList().add(data);
            }
        } else if (action.equals("remove")) {
            ProductData removeData = null;
            for (ProductData allProducts : Constants.getFavouriteDataArrayList()) {
                if (allProducts.getProduct_id().equals(data.getProduct_id())) {
                    removeData = allProducts;
                    break;
                }
            }
            if (Objects.nonNull(removeData)) {
                Constants.getFavouriteDataArrayList().remove(removeData);
            }
        }
        // The whole favourites list is stored as JSON after each change, then WishListUpdate tells
        // other screens to refresh.
        UserHelper.saveWishListStr(new Gson().toJson(Constants.getFavouriteDataArrayList()));
        Event.WishListUpdate wishListUpdate = new Event.WishListUpdate("");
        GlobalBus.getBus().post(wishListUpdate);
    }

    /**
     * Builds a cart entry straight from a list product. It uses the first variant, so a product
     * with no variants throws IndexOutOfBoundsException here.
     */
    private void cartAnimation(ImageView view, ProductData object) {
        CartData cartData;
        VariantData data = object.getVariantDataArrayList().get(0);
        /********************
         * Send to Cart
         ********************/
        cartData = new CartData();
        cartData.setOriginal_id(object.getOriginal_id());
        cartData.setProduct_id(object.getProduct_id());
        cartData.setProduct_name(object.getProduct_name());
        cartData.setProduct_desc(object.getProduct_desc());
        cartData.setProduct_image(object.getProduct_image());
        cartData.setProductMaxLimit(object.getProductMaxLimit());
        cartData.setProductMinLimit(object.getProductMinLimit());
        cartData.setMinimumLimitedQty(object.getMinimumLimitedQty());

        // The variant's minimum quantity takes precedence over the product's: a product minimum of
        // "2" and a variant minimum of "3" give 3. With neither, the quantity is 1.
        int cartQuantity = 1;
        if (!object.getMinimumLimitedQty().isEmpty()) {
            cartQuantity = Integer.parseInt(object.getMinimumLimitedQty());
        }
        if (!data.getMinimumLimitedQty().isEmpty()) {
            cartQuantity = Integer.parseInt(data.getMinimumLimitedQty());
        }
        cartData.setProductQuantity(cartQuantity);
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

        // Both prices must parse as floats. The lower one is used: a compare-at price of 80
        // against a price of 100 gives 80.
        float compare = Float.parseFloat(data.getCompareAtPrice());
        float main_price = Float.parseFloat(data.getPrice());
        if (compare < main_price) {
            cartData.setProductPrice(compare + "");
            cartData.setTotalPrice(compare);
        } else {
            cartData.setProductPrice(main_price + "");
            cartData.setTotalPrice(main_price);
        }

        cartData.setOriginalPrice(object.getOriginalPrice());
        cartData.setSelectVariant(data);
        cartData.setImageDataArrayList(object.getImageDataArrayList());
        cartData.setVideoDataArrayList(object.getVideoDataArrayList());
        cartData.setTagDataArrayList(object.getTagDataArrayList());
        cartData.setVariantDataArrayList(object.getVariantDataArrayList());
        cartData.setMetaFieldDataArrayList(object.getMetaFieldDataArrayList());
        cartData.setOriginalCollectionsList(object.getOriginalCollectionsList());
        cartData.setCollectionsArrayList(object.getCollectionsArrayList());

        // Option headers and their options are rebuilt as new objects, so selection flags on the
        // cart entry can change without touching the product's option lists.
        cartData.optionHeaderArrayList = new ArrayList<>();
        for (OptionHeader optionHeader : object.getOptionHeaderArrayList()) {
            OptionHeader header = new OptionHeader();
            header.setHeader_id(optionHeader.getHeader_id());
            header.setHeaderName(optionHeader.getHeaderName());
            header.setLastSelection(optionHeader.getLastSelection());
            header.optionDataArrayList = new ArrayList<>();
            for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                OptionData data2 = new OptionData();
                data2.setId(optionData.getId());
                data2.setName(optionData.getName());
                data2.setHeader_name(optionData.getHeader_name());
                data2.setSelected(optionData.isSelected());
                data2.setAvailable(optionData.isAvailable());
                header.optionDataArrayList.add(data2);
            }
            cartData.optionHeaderArrayList.add(header);
        }

        // The entry is appended as a new line, and CartUpdate tells the cart views to refresh.
        Constants.getCartDataArrayList().add(cartData);
        Event.CartUpdate updateCart = new Event.CartUpdate("");
        GlobalBus.getBus().post(updateCart);
        // Mode 1 animates a circle from the tapped image to the cart target view over 500 ms; mode
        // 2 asks for a toast pop-up instead.
        if (Constants.product_add_animation == 1) {
            CircleAnimationUtil circleAnimationUtil = new CircleAnimationUtil()
                    .attachActivity(getActivity())
                    .setTargetView(view)
                    .setMoveDuration(500)
                    .setDestView(searchBinding.view)
                    .setAnimationListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {

                        }
                    });
            circleAnimationUtil.startAnimation();
        } else if (Constants.product_add_animation == 2) {
            Event.ToastPopUpWindow toastPopUpWindow = new Event.ToastPopUpWindow("update");
            GlobalBus.getBus().post(toastPopUpWindow);
        }
    }

    /**
     * Rebinds whichever content is visible: the recent blocks when that list shows, otherwise the
     * list or grid adapter that matches the configured search design.
     */
    private void updateTableView() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (searchBinding.searchLayout.recentSearchRv.getVisibility() == View.VISIBLE) {
                    recentBlockAdapter.setData(recentBlockDataArrayList);
                } else {
                    if (Constants.search_design.equals("list")) {
                        listProductAdapter.setData(productDataArrayList);
                    } else {
                        productAdapter.setData(sliderHeader, productDataArrayList);
                    }
                }
            });
        }
    }

    /**
     * Works as an accordion: tapping a header toggles it and closes every other header with a
     * different filter id.
     */
    @Override
    public void onFilterHeader(FilterData filterData, int position) {
        for (FilterData data : filterDataArrayList) {
            if (data.getFilter_id().equals(filterData.getFilter_id())) {
                if (data.isSelected()) {
                    data.setSelected(false);
                    filterData.setSelected(false);
                } else {
                    data.setSelected(true);
                    filterData.setSelected(true);
                }
            } else {
                data.setSelected(false);
            }
        }
        filterAdapter.setData(filterDataArrayList);
    }

    /**
     * Shows the filter icon and unlocks the drawer only when asked to and filter groups exist. The
     * search box's end margin shrinks from 12sdp to 8sdp to make room for the icon.
     */
    public void showFilterButton(boolean isShow) {
        if (isShow) {
            if (filterDataArrayList.size() > 0) {
                searchBinding.searchLayout.filterIcon.setVisibility(View.VISIBLE);
                searchBinding.drawerCategory.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) searchBinding.searchLayout.searchLayout.getLayoutParams();
                p.rightMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp);
                p.setMarginEnd(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp));
                searchBinding.searchLayout.searchLayout.setLayoutParams(p);
            } else {
                searchBinding.searchLayout.filterIcon.setVisibility(View.GONE);
                searchBinding.drawerCategory.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) searchBinding.searchLayout.searchLayout.getLayoutParams();
                p.rightMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
                p.setMarginEnd(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp));
                searchBinding.searchLayout.searchLayout.setLayoutParams(p);
            }
        } else {
            searchBinding.searchLayout.filterIcon.setVisibility(View.GONE);
            searchBinding.drawerCategory.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) searchBinding.searchLayout.searchLayout.getLayoutParams();
            p.rightMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
            p.setMarginEnd(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp));
            searchBinding.searchLayout.searchLayout.setLayoutParams(p);
        }
    }

    // Loading dialog created and show
    private void showLoadingDialog() {
        // A non-cancelable, wrap-content dialog centred on screen; loadingDismiss closes it.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(false);
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(view1);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        CardView card = view1.findViewById(R.id.loadingRootCv);
        if (Constants.app_corners_style.equals("square")) {
            card.setRadius(0f);
        }
        // Every app except one fixed package name gets a transparent card behind the loading
        // animation.
        if (!Constants.package_name.equals("com.ixlero.alfatahstore")) {
            card.setCardBackgroundColor(Color.TRANSPARENT);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(params);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    /**
     * Safe to call when no dialog was created or it is already closed.
     */
    private void loadingDismiss() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    /**
     * Handles predictive results. Suggestion texts are shown as a list; with none, the non-null
     * products are shown as a grid and the filter icon is hidden.
     */
    @Override
    public void onSuggestionResponse(String data, ArrayList<SearchSuggestion> searchSuggestionArrayList, ArrayList<ProductData> products, String type) {
        // The suggestion list is copied before switching threads, because the UI-thread block
        // below reads the field and not the parameter.
        this.searchSuggestionArrayList = new ArrayList<>();
        this.searchSuggestionArrayList.addAll(searchSuggestionArrayList);
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {

                searchBinding.searchLayout.noProdTv.setVisibility(View.GONE);

                searchBinding.searchLayout.containProdRv.setVisibility(View.VISIBLE);
                if (CategorySearchFragment.this.searchSuggestionArrayList.size() > 0) {
                    initSearchSuggestions();
                    searchSuggestionAdapter.setData(CategorySearchFragment.this.searchSuggestionArrayList);
                } else {
                    ArrayList<ProductData> productDataArrayList = new ArrayList<>();
                    for (ProductData data1 : products) {
                        if (Objects.nonNull(data1)) {
                            productDataArrayList.add(data1);
                        }
                    }
                    initSearchSuggestionsProducts(productDataArrayList);
                    showFilterButton(false);
                }

                // Final visibility: the drop-down shows only when isCollectVisible and isDropShow
                // are both set and predictive mode is "1".
                if (isCollectVisible) {
                    if (isDropShow) {
                        if (display_search_queries.equals("1")) {
                            searchBinding.searchLayout.containProdRv.setVisibility(View.VISIBLE);
                        } else {
                            searchBinding.searchLayout.containProdRv.setVisibility(View.GONE);
                        }
                    } else {
                        searchBinding.searchLayout.containProdRv.setVisibility(View.GONE);
                    }
                } else {
                    searchBinding.searchLayout.containProdRv.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Handles a full search. It replaces products, filters and (when allowed) chips, then shows
     * the list or grid for the configured design.
     */
    @Override
    public void onSearchResponse(ArrayList<ProductData> productDataArrayList, int total, ArrayList<FilterData> filterDataArrayList, ArrayList<SearchCategoryFilterData> searchCategoryFilterDataArrayList) {
        this.productDataArrayList = new ArrayList<>();
        this.productDataArrayList.addAll(productDataArrayList);
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                // The new filter list replaces the old one, so selections are restored from
                // selectedArrayList by initFilterData right after the adapter is rebuilt.
                this.filterDataArrayList = filterDataArrayList;
                initFilters();
                initFilterData();
                showFilterButton(true);
                // Chips are rebuilt only while isSearchCategoryEdit is set. An "All" chip carrying
                // the response total goes first and starts selected.
                if (searchCategoryFilterDataArrayList.size() > 0) {
                    if (isSearchCategoryEdit) {
                        CategorySearchFragment.this.searchCategoryFilterDataArrayList = searchCategoryFilterDataArrayList;
                        SearchCategoryFilterData searchCategoryFilterData = new SearchCategoryFilterData();
                        searchCategoryFilterData.setId("All");
                        searchCategoryFilterData.setName("All");
                        searchCategoryFilterData.setSelected(true);
                        searchCategoryFilterData.setCount(String.valueOf(total));
                        CategorySearchFragment.this.searchCategoryFilterDataArrayList.add(0, searchCategoryFilterData);
                        categoryAdapter.setData(CategorySearchFragment.this.searchCategoryFilterDataArrayList);
                        isSearchCategoryEdit = false;
                    }
                    if (CategorySearchFragment.this.searchCategoryFilterDataArrayList.size() > 0) {
                        searchBinding.searchLayout.searchCategoryRv.setVisibility(View.VISIBLE);
                        searchBinding.searchLayout.totalCountProdTv.setVisibility(View.GONE);
                    } else {
                        searchBinding.searchLayout.searchCategoryRv.setVisibility(View.GONE);
                        searchBinding.searchLayout.totalCountProdTv.setVisibility(View.GONE);
                    }
                } else {
                    searchBinding.searchLayout.searchCategoryRv.setVisibility(View.GONE);
                    // Without chips, the result count label can be shown instead: 48 results for
                    // "shoes" reads 48 RESULTS FOUND FOR 'SHOES'.
                    if (Constants.display_total_count) {
                        searchBinding.searchLayout.totalCountProdTv.setVisibility(View.VISIBLE);
                        String result = search_result_count_label.replace("{product_count}", total + "")
                                .replace("{search_term}", searchBinding.searchLayout.searchCtEt.getText().toString().toUpperCase());
                        searchBinding.searchLayout.totalCountProdTv.setText(result);
                    } else {
                        searchBinding.searchLayout.totalCountProdTv.setVisibility(View.GONE);
                    }
                }

                // Search results always close the suggestion drop-down, and the visible list
                // scrolls back to the top.
                searchBinding.searchLayout.containProdRv.setVisibility(View.GONE);
                if (Constants.search_design.equals("list")) {
                    searchBinding.searchLayout.searchProductsRv.scrollToPosition(0);
                    searchBinding.searchLayout.searchProductsRv.setVisibility(View.VISIBLE);
                    searchBinding.searchLayout.searchProductsGrid.setVisibility(View.GONE);
                    listProductAdapter.setData(CategorySearchFragment.this.productDataArrayList);
                } else {
                    searchBinding.searchLayout.searchProductsRv.setVisibility(View.GONE);
                    searchBinding.searchLayout.searchProductsGrid.setVisibility(View.VISIBLE);
                    searchBinding.searchLayout.searchProductsGrid.scrollToPosition(0);
                    productAdapter.setData(sliderHeader, CategorySearchFragment.this.productDataArrayList);
                }

                if (CategorySearchFragment.this.productDataArrayList.size() > 0) {
                    searchBinding.searchLayout.noProdTv.setVisibility(View.GONE);
                } else {
                    searchBinding.searchLayout.noProdTv.setVisibility(View.VISIBLE);
                }
                // Restored here so the next typed change can show the suggestion drop-down again
                // after onRecent cleared it.
                isDropShow = true;
            });
        }
    }

    /**
     * Appends a further page to the current results. Products whose id is already listed are
     * skipped, which costs a comparison against every existing row per new product.
     */
    @Override
    public void onLoadResponse(ArrayList<ProductData> products, boolean cursorAvailable, boolean isLoadMore) {
        for (ProductData data : products) {
            boolean add = true;
            for (ProductData data1 : productDataArrayList) {
                if (data1.getProduct_id().equals(data.getProduct_id())) {
                    add = false;
                    break;
                }
            }
            if (add)
                productDataArrayList.add(data);
        }

        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                isSearchCategoryEdit = false;
                if (Constants.search_design.equals("list")) {
                    searchBinding.searchLayout.searchProductsRv.setVisibility(View.VISIBLE);
                    searchBinding.searchLayout.searchProductsGrid.setVisibility(View.GONE);
                    listProductAdapter.setData(CategorySearchFragment.this.productDataArrayList);
                    // When the presenter reports no cursor while loading more and the last visible
                    // row is within five of the end, another page is requested at once; the
                    // spinner check still stops overlapping requests.
                    if (!cursorAvailable) {
                        if (isLoadMore) {
                            int totalItems = this.manager.getItemCount();
                            boolean nearEnd = this.manager.findLastVisibleItemPosition() + 5 >= totalItems;

                            if (totalItems > 0 && nearEnd) {
                                {
                                    Constants.loading = false;
                                    if (searchBinding.searchLayout.spinnerLoading.getVisibility() == View.GONE) {
                                        searchBinding.searchLayout.spinnerLoading.setVisibility(View.VISIBLE);
                                        searchPresenter.loadMoreProducts(CategorySearchFragment.this.productDataArrayList, searchQuery, filterDataArrayList, searchCategoryFilterDataArrayList);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    searchBinding.searchLayout.searchProductsRv.setVisibility(View.GONE);
                    searchBinding.searchLayout.searchProductsGrid.setVisibility(View.VISIBLE);
                    productAdapter.setData(sliderHeader, CategorySearchFragment.this.productDataArrayList);
                    if (!cursorAvailable) {
                        if (isLoadMore) {
                            int totalItems = this.gridManager.getItemCount();
                            boolean nearEnd = this.gridManager.findLastVisibleItemPosition() + 5 >= totalItems;
                            if (totalItems > 0 && nearEnd) {
                                {
                                    Constants.loading = true;
                                    if (searchBinding.searchLayout.spinnerLoading.getVisibility() == View.GONE) {
                                        searchBinding.searchLayout.spinnerLoading.setVisibility(View.VISIBLE);
                                        searchPresenter.loadMoreProducts(CategorySearchFragment.this.productDataArrayList, searchQuery, filterDataArrayList, searchCategoryFilterDataArrayList);
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Responds to the filter request by emptying the tag, price, colour and size lists and
     * rebinding the filter adapter.
     */
    @Override
    public void onFilters(ArrayList<FilterType> allTags) {
        initTags();
    }

    /**
     * Appends the featured-collection block (id "1", type 1) after the other blocks, and only when
     * it has products. The configured featured title replaces the collection name when it is set.
     */
    @Override
    public void onCollectionProducts(ArrayList<ProductData> products, String collectionName) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RecentBlockData recentBlockData = new RecentBlockData();
                    recentBlockData.setId(String.valueOf(1));
                    recentBlockData.setHeader(collectionName);
                    recentBlockData.setColor(featured_collection_title_color);
                    if (!Constants.featured_collection_text.isEmpty()) {
                        recentBlockData.setHeader(Constants.featured_collection_text);
                    }
                    recentBlockData.setType(1);
                    recentBlockData.setProductDataArrayList(products);
                    if (products.size() > 0) {
                        recentBlockDataArrayList.add(recentBlockData);
                    }
                    // set recentSearch list
                    recentBlockAdapter.setData(recentBlockDataArrayList);
                }
            });
        }
    }

    /**
     * Closes the loading dialog and hides the spinner. Hiding the spinner reopens the load-more
     * guard in the scroll listeners.
     */
    @Override
    public void hideProgress() {
        loadingDismiss();
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> searchBinding.searchLayout.spinnerLoading.setVisibility(View.GONE));
        }
    }

    /**
     * Same cleanup as hideProgress, so a failed page request does not block later load-more
     * attempts.
     */
    @Override
    public void onFailure() {
        loadingDismiss();
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> searchBinding.searchLayout.spinnerLoading.setVisibility(View.GONE));
        }
    }

    // My alert dialog created and show
    private void showInternetDialog() {
        // Offline message dialog. Its colours come from Constants.alert_popups when present, and
        // the square corner style removes rounding.
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.error_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(null);
        CardView rootCv = view.findViewById(R.id.rootViewCv);
        TextView heading_tv = view.findViewById(R.id.textView60);
        TextView message_tv = view.findViewById(R.id.textView62);
        TextView ok_btn = view.findViewById(R.id.ok_btn);
        heading_tv.setText(R.string.network_title);
        message_tv.setText(R.string.internet_msg);
        ok_btn.setOnClickListener(view1 -> dialog.dismiss());
        if (Constants.app_corners_style.equals("square")) {
            rootCv.setRadius(0f);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(getResources().getColor(R.color.white));
            drawable.setCornerRadius(0);
            view.setBackground(drawable);
            GradientDrawable ok_btn_sq = new GradientDrawable();
            ok_btn_sq.setColor(getResources().getColor(R.color.App_theme_color));
            ok_btn_sq.setCornerRadius(0);
            ok_btn.setBackground(ok_btn_sq);
        }
        try {
            if (Constants.alert_popups != null) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor(Constants.alert_popups.getString("fail_button_background_color")));
                gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square")) {
                    gradientDrawable.setCornerRadius(0f);
                }
                ok_btn.setBackground(gradientDrawable);
                ok_btn.setTextColor(Color.parseColor(Constants.alert_popups.getString("fail_button_text_color")));
                message_tv.setTextColor(Color.parseColor(Constants.alert_popups.getString("message_text_color")));
                heading_tv.setTextColor(Color.parseColor(Constants.alert_popups.getString("heading_text_color")));
                rootCv.setCardBackgroundColor(Color.parseColor(Constants.alert_popups.getString("popup_background_color")));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Integer division happens first: a 1080-pixel screen gives 10 * 85 = 850, and 720 gives 7
        // * 85 = 595.
        params.width = width / 100 * 85;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /**
     * Shows a titled message with an OK button, styled like the offline dialog.
     */
    private void errorDialog(String title, String message) {
        // The dialog is built and shown 50 ms later on the thread whose Looper the Handler was
        // created on, so getActivity() is read only when the delayed task runs.
        new Handler().postDelayed(() -> {
            Dialog dialog = new Dialog(getActivity());
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout, null);
            dialog.setContentView(view);
            dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

            CardView errorCardView = view.findViewById(R.id.errorCardView);

            TextView titleTv = view.findViewById(R.id.textView);
            titleTv.setText(title);
            TextView messageTv = view.findViewById(R.id.textView2);
            messageTv.setText(message);

            TextView okBtn = view.findViewById(R.id.yes_btn);
            okBtn.setText("OK");
            okBtn.setOnClickListener(view1 -> dialog.dismiss());
            if (Constants.app_corners_style.equals("square")) {
                errorCardView.setRadius(0f);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(getResources().getColor(R.color.white));
                drawable.setCornerRadius(0);
                view.setBackground(drawable);
                GradientDrawable ok_btn_sq = new GradientDrawable();
                ok_btn_sq.setColor(getResources().getColor(R.color.App_theme_color));
                ok_btn_sq.setCornerRadius(0);
                okBtn.setBackground(ok_btn_sq);
            }
            try {
                if (Constants.alert_popups != null) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor(Constants.alert_popups.getString("fail_button_background_color")));
                    gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    if (Constants.app_corners_style.equals("square")) {
                        gradientDrawable.setCornerRadius(0f);
                    }
                    okBtn.setBackground(gradientDrawable);
                    okBtn.setTextColor(Color.parseColor(Constants.alert_popups.getString("fail_button_text_color")));
                    messageTv.setTextColor(Color.parseColor(Constants.alert_popups.getString("message_text_color")));
                    titleTv.setTextColor(Color.parseColor(Constants.alert_popups.getString("heading_text_color")));
                    errorCardView.setCardBackgroundColor(Color.parseColor(Constants.alert_popups.getString("popup_background_color")));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            okBtn.setOnClickListener(view1 -> {
                dialog.dismiss();
            });
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.width = width / 100 * 85;
            // Unlike the offline dialog, this one is centred only horizontally.
            params.gravity = Gravity.CENTER_HORIZONTAL;
            dialog.getWindow().setAttributes(params);
            dialog.show();
        }, 50);
    }
}
