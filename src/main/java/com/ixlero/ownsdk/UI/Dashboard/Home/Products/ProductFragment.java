/*
 * Shows the products of one storefront collection, vendor or tag, taking its source from the
 * shared Constants.sliderHeader, and lets the user page, filter, sort and switch between grid and
 * list layouts. ProductPresenter does the loading, and results come back through the
 * ProductMvpView callbacks (onSearchResponse, onCollectionHandle, onMetaFieldsCollections,
 * onLoadMore). Those callbacks rebuild productMainDataArrayList, the list of cells that
 * ProductMainAdapter draws. Paging is gated by the static flag Constants.loading together with the
 * visibility of spinnerLoading: a page is requested only when both allow it, and the presenter
 * callbacks reopen the gate. Cart, wish-list, menu and table-refresh changes reach the rest of the
 * app as events on GlobalBus.
 */
package com.ixlero.ownsdk.UI.Dashboard.Home.Products;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.ixlero.ownsdk.Application.BaseApp;
import com.ixlero.ownsdk.Data.BannerData;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.Cart.FilterData;
import com.ixlero.ownsdk.Data.Cart.FilterItems;
import com.ixlero.ownsdk.Data.Cart.FilterType;
import com.ixlero.ownsdk.Data.Cart.OptionData;
import com.ixlero.ownsdk.Data.Cart.OptionHeader;
import com.ixlero.ownsdk.Data.Cart.VariantData;
import com.ixlero.ownsdk.Data.Collections.SortKeyData;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.FilterTagData;
import com.ixlero.ownsdk.Data.FontData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.ProductMainData;
import com.ixlero.ownsdk.Data.SearchCategoryData;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.DrawerLocker;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageOne.ProductPageOneFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageTwo.ProductPageTwoFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.ProductDetailFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.ProductListener;
import com.ixlero.ownsdk.UI.Dashboard.Home.table_views.product.ProductAdapter;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.DeviceUtils;
import com.ixlero.ownsdk.Utils.UserHelper;
import com.ixlero.ownsdk.databinding.FragmentProductBinding;
import com.ixlero.ownsdk.views_customs.CircleAnimationUtil;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener and as the callback target for every adapter it creates: product
 * cells, filter headers, category chips, filter tags and main-list sections. It also acts as the
 * presenter's view, so a single instance holds all of this screen's state.
 */
public class ProductFragment extends Fragment implements View.OnClickListener, ProductListener, FilterAdapter.FilterHeaderListener, ProductMvpView, SearchCategoriesAdapter.SearchCategoryListener, FilterTagAdapter.FilterTagListener, ProductMainAdapter.ProductMainListener {

    /**
     * View binding inflated in onCreateView. Each view access in this class goes through it.
     */
    FragmentProductBinding productBinding;
    boolean isScreenLoad = true;
    /**
     * Layout mode passed to ProductMainAdapter: false draws products as a grid, true as a list.
     * Toggled by the displayType icon.
     */
    boolean isList = false;
    boolean isUserScrolling = false;
    /**
     * Set from product_filters "is_enabled" in initViews. showFilterButton shows the filter icon
     * only when this is true and at least one filter exists.
     */
    boolean isFilterEnabled = false;
    /**
     * First completely visible position, recorded on every scroll. initGridProducts and
     * initListProducts scroll back to it, so a rebuilt list keeps the user's place.
     */
    int scrollCount = 0;
    LinearLayoutManager filterTagLayoutManager;
    LinearLayoutManager mainProductLayoutManager;
    /**
     * Index of the category chip whose id equals collection_id, found in initViews.
     * initSearchCategoriesRv scrolls the chip strip to it.
     */
    int scrollCategoriesPosition = 0;

    /**
     * When empty, category screens page through the collection-id path (loadMoreCollectionId).
     * When non-empty, every paging branch calls productPresenter.loadMoreData with this query
     * instead. Vendor and tag screens put the header value here.
     */
    String searchQuery = "";
    /**
     * Collection being shown. Set from the header, from a tapped category chip, or from the h_id
     * returned to onCollectionHandle.
     */
    String collection_id = "";

    /**
     * Sort popup, kept in a field so the onSort callback can dismiss it after a choice is made.
     */
    PopupWindow popupWindow;

    /**
     * The single tracked loading dialog. showLoadingDialog dismisses the previous one before
     * creating a new one, so at most one dialog stays referenced.
     */
    Dialog loadingDialog;
    ProductPresenter productPresenter;
    ProductAdapter productAdapter;
    ListProductAdapter listProductAdapter;
    FilterAdapter filterAdapter;
    SearchCategoriesAdapter categoriesAdapter;
    FilterTagAdapter filterTagAdapter;
    ProductMainAdapter productMainAdapter;
    SortOptionAdapter optionsAdapter;
    LinearLayoutManager searchCategoriesLayoutManager;
    DrawerLocker drawerLocker;
    boolean fromMainScreen;
    boolean isAllFound;

    ArrayList<ProductData> productDataArrayList = new ArrayList<>();
    /**
     * Display labels of the selected filter items: item names or split values, and "min - max" for
     * price items. getSelectedValues and the search button rebuild it, and initFilters reads it to
     * re-mark items as selected.
     */
    ArrayList<String> selectedArrayList = new ArrayList<>();
    ArrayList<FilterData> filterDataArrayList = new ArrayList<>();
    ArrayList<SearchCategoryData> searchCategoryDataArrayList = new ArrayList<>();
    ArrayList<FilterTagData> filterTagDataArrayList = new ArrayList<>();
    ArrayList<ProductMainData> productMainDataArrayList = new ArrayList<>();
    /**
     * Used here only through findSnapView, to pick the item of mainProductLayoutManager that sits
     * nearest the snap point. That position then drives the filter-tag highlight.
     */
    SnapHelper snapHelper = new LinearSnapHelper();
    /**
     * Current sort choice, passed to every presenter request. initViews copies the header's sort
     * key into it, and the sort popup replaces it with the row the user picks.
     */
    SortKeyData sortKeyData = new SortKeyData();
    /**
     * With this constructor both flags keep their default of false, so the fragment installs its
     * own back-key handler and loads its products from the network.
     */
    public ProductFragment() {}

    /**
     * fromMainScreen decides whether this fragment installs its own back-key handler. isAllFound
     * means the header already carries all products and filters, so no network request is made on
     * open.
     */
    public ProductFragment(boolean fromMainScreen, boolean isAllFound) {
        this.fromMainScreen = fromMainScreen;
        this.isAllFound = isAllFound;
    }

    /**
     * The section most recently handed to onLoadMoreProducts. When filter tags exist, onLoadMore
     * matches incoming pages against this cell's id to decide which section grows.
     */
    ProductMainData productMainData;
    @Override
    public void onAttach(Activity activity) {
        // The host activity must implement DrawerLocker, because onDestroy calls unlockDrawer on
        // it. A host of any other type fails here, at attach time, with a ClassCastException.
        super.onAttach(activity);
        try {
            drawerLocker = (DrawerLocker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement MyInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter has to exist before initViews runs, because initViews may start a request
        // straight away. Constants.allMainProductDataList is reset here because the isAllFound
        // branch of initViews appends the header's products to it.
        productBinding = FragmentProductBinding.inflate(inflater, container, false);
        productPresenter = new ProductPresenter(this);
        Constants.loading = true;
        Constants.allMainProductDataList = new ArrayList<>();
        productMainDataArrayList = new ArrayList<>();

        // A single placeholder cell of type 0 with id "1" stands in until a response arrives.
        // onLoadMore and updateTableView treat cells of type 0 as the ones that hold products.
        ProductMainData productMainData = new ProductMainData();
        productMainData.setId("1");
        productMainData.setCellName("");
        productMainData.setCellType(0);
        productMainDataArrayList.add(productMainData);
        initViews();
        initSearchCategoriesRv();
        initFilterTagsRv();
        // The shared sort list is cleared every time this screen is built.
        // showSortOptionsPopUpWindow reads it only through Constants.getSortKeyDataArrayList.
        Constants.sortKeyDataArrayList = null;
        // Glide loads the R.drawable.spinner_loading resource into the spinner view. Paging shows
        // this spinner at the bottom of the list and hideProgress hides it.
        Glide.with(getActivity()).load(R.drawable.spinner_loading).into(productBinding.includeLayout.spinnerLoading);
        initFilters();
        showFilterButton();

        // A touch anywhere on the frame asks the side menu to close if it is open. The listener
        // returns false, so the touch still reaches the child views.
        productBinding.frameLayout.setOnTouchListener((v, event) -> {
            if (Constants.slidingRootNav.isMenuOpened()){
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
            }
            return false;
        });
        // A fragment opened from elsewhere handles the back key itself. The root view must be
        // focusable and hold focus, or the key listener is never called. The listener reacts only
        // on ACTION_UP, so one press runs onBackPressed once, not once for down and again for up.
        if (!fromMainScreen) {
            productBinding.getRoot().setFocusableInTouchMode(true);
            productBinding.getRoot().requestFocus();
            productBinding.getRoot().setOnKeyListener((v, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        getActivity().onBackPressed();
                        return true;
                    }
                }
                return false;
            });
        }
        return productBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on every resume and is guarded, because registering twice on the
        // bus would fail. onDestroy unregisters it.
        if (!GlobalBus.getBus().isRegistered(this)){
            GlobalBus.getBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The drawer is unlocked on the way out. A HomeTableUpdate tagged "Home" is then posted
        // for any subscriber that listens for that tag.
        drawerLocker.unlockDrawer();
        if (GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().unregister(this);
        }
        Event.HomeTableUpdate homeTableUpdate = new Event.HomeTableUpdate("Home");
        GlobalBus.getBus().post(homeTableUpdate);
    }

    @Subscribe
    public void getMessage(Event.UnlockDrawer unlockDrawer){
        unlockDrawer.getMessage().equals("Main");
    }

    @Subscribe
    public void getMessage(Event.HomeTableUpdate homeTableUpdate){
        // Only updates tagged "Product" are handled here, and only while Constants.isUpdateTable
        // is set. updateTableView clears that flag once it has refreshed the cells.
        if(homeTableUpdate.getMessage().equals("Product")){
            if (Constants.isUpdateTable){
                updateTableView();
            } else {
                return;
            }
        }
    }

    @Subscribe
    public void getMessage(Event.LocationUpdateToAllScreens event_msg) {
        // A location change rebuilds the screen the way onCreateView does. The adapter is set to
        // null so that the next presenter response goes through initMainProduct and gets a fresh
        // adapter, instead of calling setData on the old one.
        productMainAdapter = null;
        productMainDataArrayList = new ArrayList<>();

        ProductMainData productMainData = new ProductMainData();
        productMainData.setId("1");
        productMainData.setCellName("");
        productMainData.setCellType(0);
        productMainDataArrayList.add(productMainData);
        initViews();
        initSearchCategoriesRv();
        initFilterTagsRv();
        Constants.sortKeyDataArrayList = null;
        initFilters();
        showFilterButton();
    }

    /**
     * Resets product and filter state, then picks the data source. With isAllFound the header's
     * own products and filters are used and nothing is requested. A "vendor" or "tag" header runs
     * a text search on its value. Any other status is treated as a collection and loaded by
     * metafields, by handle or by id. After that it attaches the click listeners and applies
     * configured colours, fonts and margins. onCreateView, the location-change event and the reset
     * button all call it.
     */
    private void initViews() {
        productDataArrayList = new ArrayList<>();
        productBinding.drawerLayout.setFocusableInTouchMode(false);
        ActionBarDrawerToggle mActionBarDrawerToggle = new ActionBarDrawerToggle(getActivity(), productBinding.drawerLayout, null, R.string.navigation_drawer_open,  R.string.navigation_drawer_close);
        productBinding.drawerLayout.setDrawerListener(mActionBarDrawerToggle);
        mActionBarDrawerToggle.syncState();
        productBinding.includeLayout.itemName.setText(Constants.sliderHeader.getHeader_name());

        Constants.filterTypeArrayList = new ArrayList<>();
        filterDataArrayList = new ArrayList<>();

        sortKeyData.setSortKey(Constants.sliderHeader.getSortKey());
            // filterDataArrayList is the header's own list, not a copy, so clearing the selections
            // and ranges here also clears them on Constants.sliderHeader. The screen therefore
            // always opens with no filter applied.
            if (isAllFound){
                collection_id = Constants.sliderHeader.getHeader_id();
                productDataArrayList.addAll(Constants.sliderHeader.getSliderDataArrayList());
                Constants.allMainProductDataList.addAll(Constants.sliderHeader.getSliderDataArrayList());
                filterDataArrayList = Constants.sliderHeader.getFilterDataArrayList();
                for (FilterData filterData : filterDataArrayList) {
                    filterData.setSelected(false);
                    for (FilterItems filterItems : filterData.getFilterItemsArrayList()) {
                        filterItems.setSplitValue("");
                        filterItems.setRangeLeft("");
                        filterItems.setRangeRight("");
                        filterItems.setSelected(false);
                    }
                }
                // The placeholder cell is replaced by one cell of type 0 that holds the header's
                // products, with loadMore set to true. initMainProduct is called at once because
                // no network response will come to do it.
                productMainDataArrayList = new ArrayList<>();

                ProductMainData productMainData = new ProductMainData();
                productMainData.setId("1");
                productMainData.setCellName("");
                productMainData.setCellType(0);
                productMainData.setProductDataArrayList(productDataArrayList);
                productMainData.setLoadMore(true);
                productMainDataArrayList.add(productMainData);

                initMainProduct();
            } else {
                // Vendor and tag screens share the same path: the header value becomes searchQuery
                // and goes to searchProducts with an empty first argument. With no connection only
                // the dialog appears. Constants.loading is set to true in both cases.
                if (Constants.sliderHeader.getStatus().equals("vendor")){
                    searchQuery = Constants.sliderHeader.getValue();
                    if (Constants.isInternetConnected()) {
                        productPresenter.searchProducts("", searchQuery, sortKeyData);
                    } else {
                        showInternetDialog();
                    }
                    Constants.loading = true;
                } else if (Constants.sliderHeader.getStatus().equals("tag")){
                    searchQuery = Constants.sliderHeader.getValue();
                    if (Constants.isInternetConnected()) {
                        productPresenter.searchProducts("", searchQuery, sortKeyData);
                    } else {
                        showInternetDialog();
                    }
                    Constants.loading = true;
                } else {
                    // Collection path. When the header's show_categorization is "1", each super
                    // category becomes a chip, and the chip whose id equals collection_id is
                    // marked as selected. Its index is stored for the later scroll. For example,
                    // with three categories whose second id matches, scrollCategoriesPosition
                    // becomes 1.
                    collection_id = Constants.sliderHeader.getHeader_id();
                    showLoadingDialog();
                    searchCategoryDataArrayList = new ArrayList<>();
                    filterTagDataArrayList = new ArrayList<>();
                    if (Constants.sliderHeader.getShow_categorization().equals("1")) {
                        int counter = 0;
                        for (SuperCategoryData categoryData : Constants.sliderHeader.getCategoryDataArrayList()) {
                            SearchCategoryData searchCategoryData = new SearchCategoryData();
                            searchCategoryData.setCategory_id(categoryData.getCategory_id());
                            searchCategoryData.setCategory_name(categoryData.getCategory_name());
                            if (searchCategoryData.getCategory_id().equals(collection_id)) {
                                scrollCategoriesPosition = counter;
                                searchCategoryData.setSelected(true);
                            } else {
                                searchCategoryData.setSelected(false);
                            }
                            searchCategoryDataArrayList.add(searchCategoryData);
                            counter++;
                        }
                    }
                    // With chips present the collection is loaded by its metafields, which yields
                    // sectioned cells and filter tags. Otherwise a "deep_url" product type is
                    // loaded by handle and anything else by id. Each request starts with an empty
                    // filter list, so no filter applies on open.
                    if (searchCategoryDataArrayList.size() > 0) {
                        productPresenter.findCollectionMetafields(new ArrayList<>(), collection_id, sortKeyData);
                    } else {
                        if (Constants.sliderHeader.getProduct_type().equals("deep_url")) {
                            productPresenter.productsByCollectionHandle(new ArrayList<>(), collection_id, sortKeyData);
                        } else {
                            productPresenter.productsByCollectionId(new ArrayList<>(), collection_id, sortKeyData);
                        }
                    }
                }
            }

        productBinding.includeLayout.backProductIv.setOnClickListener(this);
        productBinding.includeLayout.displayType.setOnClickListener(this);
        productBinding.resetBtn.setOnClickListener(this);
        productBinding.searchBtn.setOnClickListener(this);
        productBinding.includeLayout.filterIcon.setOnClickListener(this);
        productBinding.includeLayout.sortIcon.setOnClickListener(this);
        productBinding.includeLayout.searchLabel.setOnClickListener(this);

        // The same pattern recurs below: a rounded rectangle of 25sdp radius, flattened to radius
        // 0 when app_corners_style is "square".
        GradientDrawable searchLabelBackground = new GradientDrawable();
        searchLabelBackground.setColor(getResources().getColor(R.color.dark_grey));
        searchLabelBackground.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
        if (Constants.app_corners_style.equals("square")){
            searchLabelBackground.setCornerRadius(0);
        }
        productBinding.includeLayout.searchCl.setBackground(searchLabelBackground);

        productBinding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {}

            @Override
            public void onDrawerOpened(View drawerView) {}

            @Override
            public void onDrawerClosed(View drawerView) {}

            @Override
            public void onDrawerStateChanged(int newState) {}
        });

        // Color.parseColor throws IllegalArgumentException on a malformed colour, and
        // Integer.parseInt throws NumberFormatException, a subclass of it. Either one, or a
        // JSONException, ends the remaining styling steps without crashing. Whatever styling was
        // applied before the failure stays on screen.
        try {

            GradientDrawable searchBtnBackground = new GradientDrawable();
            searchBtnBackground.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
            searchBtnBackground.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            if (Constants.app_corners_style.equals("square")){
                searchBtnBackground.setCornerRadius(0);
            }
            productBinding.searchBtn.setBackground(searchBtnBackground);

            GradientDrawable resetBtnBackground = new GradientDrawable();
            resetBtnBackground.setColor(getActivity().getResources().getColor(R.color.App_theme_color));
            resetBtnBackground.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
            if (Constants.app_corners_style.equals("square")){
                resetBtnBackground.setCornerRadius(0);
            }
            productBinding.resetBtn.setBackground(resetBtnBackground);

            if (Constants.product_filters != null){
                // org.json's isNull is true both for a missing key and for an explicit null, so
                // every optional setting below is skipped when the key is absent. Only the exact
                // string "1" enables filtering. Any other present value disables it.
                if (!Constants.product_filters.isNull("is_enabled")){
                    if (Constants.product_filters.getString("is_enabled").equals("1")){
                        isFilterEnabled = true;
                    } else {
                        isFilterEnabled = false;
                    }
                }
                if (!Constants.product_filters.isNull("filter_page_title")) {
                    productBinding.titleDealTV.setText(Constants.product_filters.getString("filter_page_title"));
                }
                if (!Constants.product_filters.isNull("filter_page_title_color")) {
                    if (!Constants.product_filters.getString("filter_page_title_color").isEmpty()) {
                        productBinding.titleDealTV.setTextColor(Color.parseColor(Constants.product_filters.getString("filter_page_title_color")));
                    }
                }
                if (!Constants.product_filters.isNull("apply_button_text")) {
                    productBinding.searchBtn.setText(Constants.product_filters.getString("apply_button_text"));
                }
                // The apply button first gets the theme colour. A non-empty configured colour then
                // replaces it, and the corner rule is applied on top. A present but empty value
                // therefore leaves the theme colour in place.
                if (!Constants.product_filters.isNull("apply_button_background_color")) {
                    GradientDrawable applyBtnBackground = new GradientDrawable();
                    applyBtnBackground.setColor(getActivity().getResources().getColor(R.color.App_theme_color));
                    if (!Constants.product_filters.getString("apply_button_background_color").isEmpty()) {
                        applyBtnBackground.setColor(Color.parseColor(Constants.product_filters.getString("apply_button_background_color")));
                    }
                    applyBtnBackground.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    if (Constants.app_corners_style.equals("square")){
                        applyBtnBackground.setCornerRadius(0);
                    }
                    productBinding.searchBtn.setBackground(applyBtnBackground);
                }
                if (!Constants.product_filters.isNull("apply_button_text_color")) {
                    if (!Constants.product_filters.getString("apply_button_text_color").isEmpty()) {
                        productBinding.searchBtn.setTextColor(Color.parseColor(Constants.product_filters.getString("apply_button_text_color")));
                    }
                }
                // The configured font name is matched to a font file in the app's files directory.
                // The style comes from the file name: a name containing "Bold" gives bold,
                // otherwise one containing "Italic" gives italic. The size is the configured
                // integer scaled by Constants.getFontSizeWithScreenSizes and applied in pixels.
                if (!Constants.product_filters.isNull("apply_button_font")) {
                    if (!Constants.product_filters.getString("apply_button_font").isEmpty()) {
                        String fileName = Constants.product_filters.getString("apply_button_font");
                        FontData fontData = Constants.getMatchedFont(BaseApp.context, fileName);
                        if (fontData != null){
                            String newFileName = fontData.getFileName();
                            File file = new File(BaseApp.context.getFilesDir(), newFileName);
                            productBinding.searchBtn.setTypeface(Typeface.createFromFile(file));
                            if (fontData.getFileName().contains("Bold")) {
                                productBinding.searchBtn.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                            } else if (fontData.getFileName().contains("Italic")) {
                                productBinding.searchBtn.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                            } else if (fontData.getFileName().contains("Bold Italic")) {
                                productBinding.searchBtn.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                            }
                            productBinding.searchBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(BaseApp.context, Integer.parseInt(fontData.getSize())));
                        }
                    }
                }
                if (!Constants.product_filters.isNull("reset_button_text")) {
                    productBinding.resetBtn.setText(Constants.product_filters.getString("reset_button_text"));
                }
                // Same rules as the apply button, except that the default background here is
                // second_primary_color before any configured colour replaces it.
                if (!Constants.product_filters.isNull("reset_button_background_color")) {
                    GradientDrawable resetButtonBackground = new GradientDrawable();
                    resetButtonBackground.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
                    if (!Constants.product_filters.getString("reset_button_background_color").isEmpty()) {
                        resetButtonBackground.setColor(Color.parseColor(Constants.product_filters.getString("reset_button_background_color")));
                    }
                    resetButtonBackground.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                    if (Constants.app_corners_style.equals("square")){
                        resetButtonBackground.setCornerRadius(0);
                    }
                    productBinding.resetBtn.setBackground(resetButtonBackground);
                }
                if (!Constants.product_filters.isNull("reset_button_text_color")) {
                    if (!Constants.product_filters.getString("reset_button_text_color").isEmpty()) {
                        productBinding.resetBtn.setTextColor(Color.parseColor(Constants.product_filters.getString("reset_button_text_color")));
                    }
                }
                if (!Constants.product_filters.isNull("reset_button_font")) {
                    if (!Constants.product_filters.getString("reset_button_font").isEmpty()) {
                        String fileName = Constants.product_filters.getString("reset_button_font");
                        FontData fontData = Constants.getMatchedFont(BaseApp.context, fileName);
                        if (fontData != null){
                            String newFileName = fontData.getFileName();
                            File file = new File(BaseApp.context.getFilesDir(), newFileName);
                            productBinding.resetBtn.setTypeface(Typeface.createFromFile(file));
                            if (fontData.getFileName().contains("Bold")) {
                                productBinding.resetBtn.setTypeface(Typeface.createFromFile(file), Typeface.BOLD);
                            } else if (fontData.getFileName().contains("Italic")) {
                                productBinding.resetBtn.setTypeface(Typeface.createFromFile(file), Typeface.ITALIC);
                            } else if (fontData.getFileName().contains("Bold Italic")) {
                                productBinding.resetBtn.setTypeface(Typeface.createFromFile(file), Typeface.BOLD_ITALIC);
                            }
                            productBinding.resetBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constants.getFontSizeWithScreenSizes(BaseApp.context, Integer.parseInt(fontData.getSize())));
                        }
                    }
                }
            }

            // A positive Constants.header_margin pushes the search bar down by 12sdp. The
            // app_colors header block below applies the same margin again when it is present.
            if (Constants.header_margin > 0) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) productBinding.includeLayout.searchCl.getLayoutParams();
                layoutParams.topMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
                productBinding.includeLayout.searchCl.setLayoutParams(layoutParams);
            }

            // Header colours come from app_header_appearance first. The app_colors block runs
            // after it, so its header background and text colour win whenever both are configured.
            if (Constants.app_header_appearance != null){
                productBinding.includeLayout.productHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                productBinding.includeLayout.itemName.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                productBinding.includeLayout.backProductIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
                productBinding.includeLayout.displayType.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_icon_color")));
            }

            if (Constants.app_colors != null){
                if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")){
                    productBinding.includeLayout.productHeader.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                    productBinding.includeLayout.itemName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));

                    if (Constants.header_margin > 0) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) productBinding.includeLayout.searchCl.getLayoutParams();
                        layoutParams.topMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
                        productBinding.includeLayout.searchCl.setLayoutParams(layoutParams);
                    }

                    // When app_colors has a "general" block, both the apply and the reset button
                    // get the same background and text colour. This overrides every earlier button
                    // styling, including the product_filters settings.
                    if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")){
                        GradientDrawable searchBtnBackground1 = new GradientDrawable();
                        searchBtnBackground1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                        searchBtnBackground1.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                        if (Constants.app_corners_style.equals("square")){
                            searchBtnBackground1.setCornerRadius(0);
                        }
                        productBinding.searchBtn.setBackground(searchBtnBackground1);
                        productBinding.searchBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                        GradientDrawable resetBtnBackground1 = new GradientDrawable();
                        resetBtnBackground1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                        resetBtnBackground1.setCornerRadius(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                        if (Constants.app_corners_style.equals("square")){
                            resetBtnBackground1.setCornerRadius(0);
                        }
                        productBinding.resetBtn.setBackground(resetBtnBackground1);
                        productBinding.resetBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                    }
                }
            }
        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    //region Product Grid
    public void showFilterButton(){
        if (isFilterEnabled && filterDataArrayList.size() > 0){
            productBinding.includeLayout.filterIcon.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) productBinding.includeLayout.sortIcon.getLayoutParams();
            layoutParams.rightMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp);
            layoutParams.setMarginEnd(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp));
            productBinding.includeLayout.sortIcon.setLayoutParams(layoutParams);
        } else {
            productBinding.includeLayout.filterIcon.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) productBinding.includeLayout.sortIcon.getLayoutParams();
            layoutParams.rightMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
            layoutParams.setMarginEnd(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp));
            productBinding.includeLayout.sortIcon.setLayoutParams(layoutParams);
        }
    }
    /**
     * Builds a two-column grid over productDataArrayList. It may page straight away, then pages
     * again whenever a downward scroll reaches the end. The layout manager gets the same restored
     * position as the list variant.
     */
    private void initGridProducts() {
        // Single-element arrays let the anonymous scroll listener write these counters, because
        // captured locals must be effectively final.
        final int[] pastVisibleItems = new int[1];
        final int[] visibleItemCount = new int[1];
        final int[] totalItemCount = new int[1];

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        productBinding.includeLayout.productsGridRv.setLayoutManager(gridLayoutManager);
        productBinding.includeLayout.productsGridRv.setHasFixedSize(true);
        productBinding.includeLayout.productsGridRv.setItemViewCacheSize(20);
        productBinding.includeLayout.productsGridRv.setDrawingCacheEnabled(true);
        productBinding.includeLayout.productsGridRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        productAdapter = new ProductAdapter(getActivity(), Constants.app_prod_design, productDataArrayList, ProductFragment.this, 0);
        productBinding.includeLayout.productsGridRv.setAdapter(productAdapter);

        int lastVisibleItem;
        boolean loadMore;

        // This check runs right after setAdapter, before any layout pass.
        // findLastVisibleItemPosition can still be RecyclerView.NO_POSITION (-1) at that point.
        // With 3 items, -1 + 5 = 4 >= 3, so a next page is requested at once. With 20 items and
        // item 15 visible, 20 >= 20 also triggers.
        int totalItems = gridLayoutManager.getItemCount();
        lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
        loadMore = lastVisibleItem + 5 >= totalItems;

        if (totalItems > 0 && loadMore) {
            Constants.loading = false;
            // The spinner's visibility acts as a second guard. While it is visible a request is
            // already running, and hideProgress or onFailure hide it again. Which request is sent
            // depends on the status: a category with a query, or any vendor or tag screen, uses
            // loadMoreData. A category without a query uses the collection-id path.
            if (productBinding.includeLayout.spinnerLoading.getVisibility() == View.GONE) {
                productBinding.includeLayout.spinnerLoading.setVisibility(View.VISIBLE);
                if (Constants.sliderHeader.getStatus().equals("category")) {
                    if (searchQuery.length() > 0) {
                        productPresenter.loadMoreData(productDataArrayList, searchQuery, sortKeyData);
                    } else {
                        loadMoreCollectionId();
                    }
                } else {
                    productPresenter.loadMoreData(productDataArrayList, searchQuery, sortKeyData);
                }
            }
        }
        productBinding.includeLayout.productsGridRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isUserScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The cast works because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                scrollCount = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Only downward scrolls can page. The next page is requested when the visible
                // items reach the end. For example, 6 visible items starting at item 14 in a
                // 20-item list gives 6 + 14 = 20 >= 20. Constants.loading is cleared before the
                // request, so further scroll events do not repeat it.
                if (dy > 0) {
                    visibleItemCount[0] = gridLayoutManager.getChildCount();
                    totalItemCount[0] = gridLayoutManager.getItemCount();
                    pastVisibleItems[0] = gridLayoutManager.findFirstVisibleItemPosition();
                    if (Constants.loading) {
                        if (visibleItemCount[0] + pastVisibleItems[0] >= totalItemCount[0]) {
                            Constants.loading = false;
                            if (productBinding.includeLayout.spinnerLoading.getVisibility() == View.GONE) {
                                productBinding.includeLayout.spinnerLoading.setVisibility(View.VISIBLE);
                                if (Constants.sliderHeader.getStatus().equals("category")) {
                                    if (searchQuery.length() > 0) {
                                        productPresenter.loadMoreData(productDataArrayList, searchQuery, sortKeyData);
                                    } else {
                                        loadMoreCollectionId();
                                    }
                                } else {
                                    productPresenter.loadMoreData(productDataArrayList, searchQuery, sortKeyData);
                                }
                            }
                        }
                    }
                }
            }
        });
        productBinding.includeLayout.productsGridRv.scrollToPosition(scrollCount);
    }
    //endregion

    //region Product List
    private void initListProducts() {
        final int[] pastVisibleItems = new int[1];
        final int[] visibleItemCount = new int[1];
        final int[] totalItemCount = new int[1];

        LinearLayoutManager listLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        productBinding.includeLayout.productsListRv.setLayoutManager(listLayoutManager);
        productBinding.includeLayout.productsListRv.setHasFixedSize(true);
        productBinding.includeLayout.productsListRv.setItemViewCacheSize(20);
        productBinding.includeLayout.productsListRv.setDrawingCacheEnabled(true);
        productBinding.includeLayout.productsListRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        listProductAdapter = new ListProductAdapter(getActivity(), productDataArrayList, this);
        productBinding.includeLayout.productsListRv.setAdapter(listProductAdapter);
        productBinding.includeLayout.productsListRv.setItemAnimator(null);

        int lastVisibleItem;
        boolean loadMore;

        int totalItems = listLayoutManager.getItemCount();
        lastVisibleItem = listLayoutManager.findLastVisibleItemPosition();
        loadMore = lastVisibleItem + 5 >= totalItems;

        if (totalItems > 0 && loadMore) {
            Constants.loading = false;
            if (productBinding.includeLayout.spinnerLoading.getVisibility() == View.GONE) {
                productBinding.includeLayout.spinnerLoading.setVisibility(View.VISIBLE);
                if (Constants.sliderHeader.getStatus().equals("category")) {
                    if (searchQuery.length() > 0) {
                        productPresenter.loadMoreData(productDataArrayList, searchQuery, sortKeyData);
                    } else {
                        loadMoreCollectionId();
                    }
                } else {
                    productPresenter.loadMoreData(productDataArrayList, searchQuery, sortKeyData);
                }
            }
        }
        productBinding.includeLayout.productsListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
                scrollCount = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (dy > 0) {
                    visibleItemCount[0] = listLayoutManager.getChildCount();
                    totalItemCount[0] = listLayoutManager.getItemCount();
                    pastVisibleItems[0] = listLayoutManager.findFirstVisibleItemPosition();
                    if (Constants.loading) {
                        if (visibleItemCount[0] + pastVisibleItems[0] >= totalItemCount[0]) {
                            Constants.loading = false;
                            if (productBinding.includeLayout.spinnerLoading.getVisibility() == View.GONE) {
                                productBinding.includeLayout.spinnerLoading.setVisibility(View.VISIBLE);
                                if (Constants.sliderHeader.getStatus().equals("category")) {
                                    if (searchQuery.length() > 0) {
                                        productPresenter.loadMoreData(productDataArrayList, searchQuery, sortKeyData);
                                    } else {
                                        loadMoreCollectionId();
                                    }
                                } else {
                                    productPresenter.loadMoreData(productDataArrayList, searchQuery, sortKeyData);
                                }
                            }
                        }
                    }
                }
            }
        });
        productBinding.includeLayout.productsListRv.scrollToPosition(scrollCount);
    }
    //endregion

    //region Product Display Dynamic
    private void initMainProduct() {
        mainProductLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        productBinding.includeLayout.mainProductRv.setLayoutManager(mainProductLayoutManager);
        productMainAdapter = new ProductMainAdapter(getActivity(), Constants.sliderHeader, isList, Constants.app_prod_design, productMainDataArrayList, filterTagDataArrayList, this, this, 0);
        productBinding.includeLayout.mainProductRv.setAdapter(productMainAdapter);

        // After 3 seconds, on the thread that made this Handler, a list that cannot scroll down
        // and has no filter tags requests the next page. A list shorter than the screen never
        // produces the scroll event that would otherwise trigger paging.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!productBinding.includeLayout.mainProductRv.canScrollVertically(1) && filterTagDataArrayList.size() == 0){
                    Constants.loading = false;
                    if (productBinding.includeLayout.spinnerLoading.getVisibility() == View.GONE) {
                        productBinding.includeLayout.spinnerLoading.setVisibility(View.VISIBLE);
                        if (Constants.sliderHeader.getStatus().equals("category")) {
                            if (searchQuery.length() > 0) {
                                productPresenter.loadMoreData(productDataArrayList, searchQuery, sortKeyData);
                            } else {
                                loadMoreCollectionId();
                            }
                        } else {
                            productPresenter.loadMoreData(productDataArrayList, searchQuery, sortKeyData);
                        }
                    }
                }
            }
        },3000);

        productBinding.includeLayout.mainProductRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isUserScrolling = true;
                }
                // During a scroll, and again when it stops, the cell nearest the snap point picks
                // the filter tag to highlight. In the idle state the position lookup is wrapped in
                // a try, so a failure there is only logged.
                View centerView = snapHelper.findSnapView(mainProductLayoutManager);
                if (newState != RecyclerView.SCROLL_STATE_IDLE){
                    if (centerView != null) {
                        int pos = mainProductLayoutManager.getPosition(centerView);
                        scrollCategorySelected(pos);
                    }
                } else {
                    if (centerView != null) {
                        try {
                            int pos = mainProductLayoutManager.getPosition(centerView);
                            scrollCategorySelected(pos);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                // This branch only runs when there are no filter tags; sectioned lists page
                // through onLoadMoreProducts, which the adapter calls. Here the next page is
                // requested once the list cannot scroll further down and has come to rest.
                if (Constants.loading && filterTagDataArrayList.size() == 0) {
                    if (!recyclerView.canScrollVertically(1)){
                        if (newState == RecyclerView.SCROLL_STATE_IDLE){
                            Constants.loading = false;
                            if (productBinding.includeLayout.spinnerLoading.getVisibility() == View.GONE) {
                                productBinding.includeLayout.spinnerLoading.setVisibility(View.VISIBLE);
                                if (Constants.sliderHeader.getStatus().equals("category")) {
                                    if (searchQuery.length() > 0) {
                                        productPresenter.loadMoreData(productDataArrayList, searchQuery, sortKeyData);
                                    } else {
                                        loadMoreCollectionId();
                                    }
                                } else {
                                    productPresenter.loadMoreData(productDataArrayList, searchQuery, sortKeyData);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                scrollCount = layoutManager.findFirstCompletelyVisibleItemPosition();
            }
        });
    }

    /**
     * Each tag is compared with the id of the main cell at position. The matching tag is selected
     * and scrolled into view, and every other tag is deselected. A position outside
     * productMainDataArrayList throws, and the catch only logs it, so the tags stay unchanged in
     * that case.
     */
    private void scrollCategorySelected(int position){
        try {
            int counter = 0;
            for (FilterTagData filterTagData: filterTagDataArrayList){
                if (filterTagData.getId().equals(productMainDataArrayList.get(position).getId())){
                    filterTagDataArrayList.get(counter).setSelected(true);
                    productBinding.includeLayout.filterTagsRv.scrollToPosition(counter);
                } else {
                    filterTagDataArrayList.get(counter).setSelected(false);
                }
                counter = counter + 1;
            }
            filterTagAdapter.setData(filterTagDataArrayList);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    //endregion

    //region Search and Filters
    private void initSearchCategoriesRv() {
        searchCategoriesLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        productBinding.includeLayout.searchCategoryRv.setLayoutManager(searchCategoriesLayoutManager);
        categoriesAdapter = new SearchCategoriesAdapter(getActivity(), searchCategoryDataArrayList, this);
        productBinding.includeLayout.searchCategoryRv.setAdapter(categoriesAdapter);

        productBinding.includeLayout.searchCategoryRv.smoothScrollToPosition(scrollCategoriesPosition);
    }

    /**
     * The adapter is rebuilt on every call because callers replace filterTagDataArrayList with a
     * new list object. An old adapter would keep drawing the previous list.
     */
    private void initFilterTagsRv() {
        filterTagLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        productBinding.includeLayout.filterTagsRv.setLayoutManager(filterTagLayoutManager);
        filterTagAdapter = new FilterTagAdapter(getActivity(), filterTagDataArrayList, this);
        productBinding.includeLayout.filterTagsRv.setAdapter(filterTagAdapter);
    }

    /**
     * When any filter is selected the full filter list goes to the presenter; otherwise an empty
     * list is sent, so the next collection page comes unfiltered. Calling getSelectedValues also
     * rebuilds selectedArrayList as a side effect.
     */
    private void loadMoreCollectionId() {
        if (!getSelectedValues().isEmpty()){
            productPresenter.loadProductsByCollectionId(filterDataArrayList, productDataArrayList, collection_id, sortKeyData);
        } else {
            productPresenter.loadProductsByCollectionId(new ArrayList<>(), productDataArrayList, collection_id, sortKeyData);
        }
    }

    /**
     * Marks as selected each item, and its group, whose label is already in selectedArrayList.
     * Type "0" groups match on item name, and type "1" (price) groups match on "min - max", for
     * example "10 - 50". Then it installs a fresh FilterAdapter on the drawer list.
     */
    private void initFilters() {
        for (FilterData filterData: filterDataArrayList) {
            if (filterData.getFilterType().equals("0")) {
                for (FilterItems filterItems : filterData.getFilterItemsArrayList()) {
                    if (selectedArrayList.contains(filterItems.getItem_name())){
                        filterItems.setSelected(true);
                        filterData.setSelected(true);
                    }
                }
            } else if (filterData.getFilterType().equals("1")){
                for (FilterItems filterItems : filterData.getFilterItemsArrayList()) {
                    if (selectedArrayList.contains(filterItems.getMinPrice()+" - "+filterItems.getMaxPrice())){
                        filterItems.setSelected(true);
                        filterData.setSelected(true);
                    }
                }
            }
        }
        productBinding.filterRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        filterAdapter = new FilterAdapter(getActivity(), filterDataArrayList, this);
        productBinding.filterRv.setAdapter(filterAdapter);
        productBinding.filterRv.setItemAnimator(null);
    }

    /**
     * Builds a filter clause from the current selection and refills selectedArrayList as it goes.
     * Selected non-price items become "(tag:value)" and are joined with " OR ". A price item with
     * a non-empty split value sets the price clause, and a later one overwrites an earlier one.
     * For example, red and blue with a price of 10 to 50 give "(tag:red) OR (tag:blue) AND
     * (variants.price:>=10) AND (variants.price:<=50)". With nothing selected the result is "".
     */
    private String getSelectedValues(){
        selectedArrayList = new ArrayList<>();
        ArrayList<String> tagsArrayList = new ArrayList<>();
        String priceWhere = "";
        for (FilterData filterData : filterDataArrayList) {
            for (FilterItems filterItems : filterData.getFilterItemsArrayList()) {
                if (!filterData.getFilterType().equals("1")) {
                    if (filterItems.isSelected()) {
                        tagsArrayList.add("(tag:" + filterItems.getSplitValue() + ")");
                        selectedArrayList.add(filterItems.getSplitValue());
                    }
                } else {
                    if (!filterItems.getSplitValue().isEmpty()) {
                        selectedArrayList.add(filterItems.getMinPrice()+" - "+filterItems.getMaxPrice());
                        priceWhere = "(variants.price:>=" + filterItems.getMinPrice() + ") AND (variants.price:<=" + filterItems.getMaxPrice() + ")";
                    }
                }
            }
        }
        StringBuilder tagsStringBuilder = new StringBuilder();
        for (int i = 0; i < tagsArrayList.size(); i++) {
            if (i > 0) {
                tagsStringBuilder.append(" OR ");
            }
            tagsStringBuilder.append(tagsArrayList.get(i));
        }
        if (!priceWhere.isEmpty()){
            if (!tagsStringBuilder.toString().isEmpty()){
                priceWhere = tagsStringBuilder.toString() + " AND " + priceWhere;
            }
        } else {
            priceWhere = tagsStringBuilder.toString();
        }
        return priceWhere;
    }
    //endregion

    //region OnClickListeners
    @Override
    public void onClick(View view) {
        if (Constants.slidingRootNav.isMenuOpened()){
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            if (view == productBinding.includeLayout.backProductIv) {
                getActivity().onBackPressed();
            } else if (view == productBinding.includeLayout.searchLabel) {
                if (Constants.slidingRootNav.isMenuOpened()){
                    Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                    GlobalBus.getBus().post(closeMenu);
                } else {
                    // The search screen is added to this fragment's child fragment manager, inside
                    // frameLayout.
                    Constants.openSearchScreen(getChildFragmentManager(), R.id.frameLayout, false);
                }
            } else if (view == productBinding.includeLayout.displayType) {
                // Switching modes swaps the icon between the list and menu drawables, then hands
                // the same cells to the adapter with the new mode. No request is made.
                if (isList) {
                    isList = false;
                    productBinding.includeLayout.displayType.setImageResource(R.drawable.list);
                } else {
                    isList = true;
                    productBinding.includeLayout.displayType.setImageResource(R.drawable.menu);
                }
                    productMainAdapter.setData(productMainDataArrayList, isList);
            } else if (view == productBinding.resetBtn) {
                selectedArrayList = new ArrayList<>();
                if (productBinding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    productBinding.drawerLayout.closeDrawer(Gravity.RIGHT);
                }
                for (FilterData filterData : filterDataArrayList) {
                    for (FilterItems filterItems : filterData.getFilterItemsArrayList()) {
                        filterItems.setSplitValue("");
                        filterItems.setRangeLeft("");
                        filterItems.setRangeRight("");
                        filterItems.setSelected(false);
                    }
                }
                filterAdapter.setData(filterDataArrayList);
                Constants.loading = true;
                isScreenLoad = true;
                searchQuery = "";
                productDataArrayList = new ArrayList<>();
                productDataArrayList.addAll(Constants.sliderHeader.getSliderDataArrayList());
                initViews();
                Constants.loading = true;
                initMainProduct();
            } else if (view == productBinding.searchBtn) {
                searchQuery = "";
                ArrayList<String> tagsArrayList = new ArrayList<>();
                selectedArrayList = new ArrayList<>();
                String priceWhere = "";
                for (FilterData filterData : filterDataArrayList) {
                    for (FilterItems filterItems : filterData.getFilterItemsArrayList()) {
                        if (filterData.getFilterType().equals("1")) {
                            if (!filterItems.getSplitValue().isEmpty()) {
                                selectedArrayList.add(filterItems.getMinPrice() + " - " + filterItems.getMaxPrice());
                                priceWhere = "(variants.price:>=" + filterItems.getMinPrice() + ") AND (variants.price:<=" + filterItems.getMaxPrice() + ")";
                            }
                        } else {
                            if (filterItems.isSelected()) {
                                tagsArrayList.add(filterData.getFilter_id() + "=" + filterItems.getItem_name());
                                selectedArrayList.add(filterItems.getItem_name());
                            }
                        }
                    }
                }
                StringBuilder tagsStringBuilder = new StringBuilder();
                for (int i = 0; i < tagsArrayList.size(); i++) {
                    if (i > 0) {
                        tagsStringBuilder.append(" AND ");
                    }
                    tagsStringBuilder.append(tagsArrayList.get(i));
                }
                if (!priceWhere.isEmpty()) {
                    if (!tagsStringBuilder.toString().isEmpty()) {
                        priceWhere = tagsStringBuilder.toString() + " AND " + priceWhere;
                    }
                } else {
                    priceWhere = tagsStringBuilder.toString();
                }

                // A category screen keeps only the filter clause. A vendor or tag screen combines
                // the typed text, the header clause and the filter clause. For example, "shirt" on
                // a tag screen for sale, with a price of 10 to 50, gives "shirt AND (tag:sale) AND
                // (variants.price:>=10) AND (variants.price:<=50)".
                if (Constants.sliderHeader.getStatus().equals("category")){
                    searchQuery = priceWhere;
                } else {
                    if (productBinding.includeLayout.searchEt.getText().length() > 0) {
                        String tempSearch = productBinding.includeLayout.searchEt.getText().toString();
                        if (Constants.sliderHeader.getStatus().equals("vendor")){
                            searchQuery = tempSearch + " AND (vendor:" + Constants.sliderHeader.getValue() + ")";
                        } else {
                            if (Constants.sliderHeader.getStatus().equals("tag")){
                                searchQuery = tempSearch + " AND (tag:" + Constants.sliderHeader.getValue() + ")";
                            }
                        }
                    } else {
                        if (Constants.sliderHeader.getStatus().equals("vendor")){
                            searchQuery = "(vendor:" + Constants.sliderHeader.getValue() + ")";
                        } else {
                            if (Constants.sliderHeader.getStatus().equals("tag")){
                                searchQuery = "(tag:" + Constants.sliderHeader.getValue() + ")";
                            }
                        }
                    }
                    if (!priceWhere.isEmpty()) {
                        searchQuery = searchQuery + " AND " + priceWhere;
                    }
                }

                // On a category screen with nothing selected the query stays empty, so the button
                // does nothing. Category screens then clear the query and send filterDataArrayList
                // itself to the collection request, choosing by metafields, by handle or by id as
                // in initViews. Vendor and tag screens send the built string to searchProducts.
                if (searchQuery.length() > 0) {
                    if (Constants.isInternetConnected()) {
                        if (Constants.sliderHeader.getStatus().equals("category")) {
                            searchQuery = "";
                            showLoadingDialog();
                            if (searchCategoryDataArrayList.size() > 0) {
                                productPresenter.findCollectionMetafields(filterDataArrayList, collection_id, sortKeyData);
                            } else {
                                if (Constants.sliderHeader.getProduct_type().equals("deep_url")) {
                                    productPresenter.productsByCollectionHandle(filterDataArrayList, collection_id, sortKeyData);
                                } else {
                                    productPresenter.productsByCollectionId(filterDataArrayList, collection_id, sortKeyData);
                                }
                            }
                        } else {
                            productPresenter.searchProducts("", searchQuery, sortKeyData);
                        }
                    } else {
                        showInternetDialog();
                    }
                    Constants.loading = true;
                    if (productBinding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                        productBinding.drawerLayout.closeDrawer(Gravity.RIGHT);
                    }
                        // A Facebook app "searched" event records the content type, the current
                        // searchQuery and a success value of 1.
                        AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                        Bundle searchBundle = new Bundle();
                        searchBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Product Filter Search");
                        searchBundle.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, searchQuery);
                        searchBundle.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
                        logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, searchBundle);
                }
            } else if (view == productBinding.includeLayout.filterIcon) {
                productBinding.drawerLayout.openDrawer(Gravity.RIGHT);
            } else if (view == productBinding.includeLayout.sortIcon) {
                showSortOptionsPopUpWindow();
            }
        }
    }
    //endregion

    //region Product Interface Impl
    @Override
    public void onProduct(ImageView imageView, ProductData productData, int pos) {
        if (Constants.slidingRootNav.isMenuOpened()){
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            Constants.hideKeyboard(getActivity(), productBinding.getRoot());
            openProductDetail(productData);
        }
    }

    /**
     * Applies only to products flagged call-for-price when a product template is loaded. The
     * mechanism and number from its "settings" object go out as a CallForPrice event. A missing
     * key is only logged.
     */
    @Override
    public void onCallPrice(ProductData productData, int pos) {
        if (productData.isCallForPriceFound() && Constants.product_template != null){
            try {
                JSONObject jsonObject1 = Constants.product_template.getJSONObject("settings");
                String call_for_price_mechanism = jsonObject1.getString("call_for_price_mechanism");
                String call_for_price_number = jsonObject1.getString("call_for_price_number");
                Event.CallForPrice callForPrice = new Event.CallForPrice(call_for_price_mechanism, call_for_price_number);
                GlobalBus.getBus().post(callForPrice);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The add button chooses its action in this order: call-for-price posts the contact event, and
     * a product with variants or customised attributes opens the detail screen for a choice. Any
     * other product is added to the cart directly through cartAnimation.
     */
    @Override
    public void onAdd(ImageView imageView, ProductData productData, int pos, int addType) {
        if (Constants.slidingRootNav.isMenuOpened()){
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            if (productData.isCallForPriceFound()){
                if (Constants.product_template != null){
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
                openProductDetail(productData);
            } else if (productData.isCustomizedAttribute()){
                openProductDetail(productData);
            } else {
                cartAnimation(imageView, productData);
            }
        }
    }

    /**
     * Constants.detailScreenTap gates the opening and is cleared after each attempt, so repeated
     * taps do not stack several detail screens. product_page_1 maps to ProductDetailFragment,
     * product_page_2 to ProductPageOneFragment and product_page_3 to ProductPageTwoFragment. The
     * new screen is added over this one with a back-stack entry, so back returns here.
     */
    public void openProductDetail(ProductData productData) {
        if (Constants.detailScreenTap) {
            if (Constants.app_product_page.equals("product_page_1")) {
                getParentFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.frameLayout, new ProductDetailFragment(false, productData, false, "")).addToBackStack(null).commit();
            } else if (Constants.app_product_page.equals("product_page_2")) {
                getParentFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.frameLayout, new ProductPageOneFragment(false, productData, false, "")).addToBackStack(null).commit();
            } else if (Constants.app_product_page.equals("product_page_3")) {
                getParentFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit).add(R.id.frameLayout, new ProductPageTwoFragment(false, productData, false, "", "")).addToBackStack(null).commit();
            }
            Constants.detailScreenTap = false;
        }
    }

    /**
     * Copies the product's cart quantity onto the first cart entry with the same product_id, then
     * broadcasts a cart update tagged "Product". With add-animation mode 2 it also posts the
     * toast-popup event.
     */
    @Override
    public void onPlus(ImageView imageView, ProductData productData, int pos) {
        for (CartData cartData: Constants.getCartDataArrayList()) {
            if (cartData.getProduct_id().equals(productData.getProduct_id())){
                cartData.setProductQuantity(productData.getCartQuantity());
                break;
            }
        }
        Event.CartUpdate cartUpdate = new Event.CartUpdate("Product");
        GlobalBus.getBus().post(cartUpdate);
        if (Constants.product_add_animation == 2){
            Event.ToastPopUpWindow toastPopUpWindow = new Event.ToastPopUpWindow("update");
            GlobalBus.getBus().post(toastPopUpWindow);
        }
    }

    /**
     * Same steps as onPlus. isRemove is not read here; the cart entry only takes the product's
     * current quantity.
     */
    @Override
    public void onMinus(ImageView imageView, ProductData productData, int pos, boolean isRemove) {
        for (CartData cartData: Constants.getCartDataArrayList()) {
            if (cartData.getProduct_id().equals(productData.getProduct_id())){
                cartData.setProductQuantity(productData.getCartQuantity());
                break;
            }
        }
        Event.CartUpdate cartUpdate = new Event.CartUpdate("Product");
        GlobalBus.getBus().post(cartUpdate);
        if (Constants.product_add_animation == 2){
            Event.ToastPopUpWindow toastPopUpWindow = new Event.ToastPopUpWindow("update");
            GlobalBus.getBus().post(toastPopUpWindow);
        }
    }

    /**
     * "add" appends the product unless one with the same product_id is already in the list.
     * "remove" drops the first entry with a matching id. For any action the whole list is then
     * saved as Gson JSON and a WishListUpdate is posted, including an unknown action that changed
     * nothing.
     */
    @Override
    public void onWishList(ProductData favouriteData, int pos, String whichView) {
        if (whichView.equals("add")) {

            boolean alreadyFound = false;
            for (ProductData favourite_product : Constants.getFavouriteDataArrayList()) {
                if (favourite_product.getProduct_id().equals(favouriteData.getProduct_id())) {
                    alreadyFound = true;
                    break;
                }
            }
            if (!alreadyFound) {
                Constants.getFavouriteDataArrayList().add(favouriteData);
            }

        } else if (whichView.equals("remove")){

            ProductData removeProd = null;
            for (ProductData favourite_product : Constants.getFavouriteDataArrayList()) {
                if (favourite_product.getProduct_id().equals(favouriteData.getProduct_id())) {
                    removeProd = favourite_product;
                    break;
                }
            }
            if (removeProd != null){
                Constants.getFavouriteDataArrayList().remove(removeProd);
            }
        }

        Gson gson = new Gson();
        String wishList = gson.toJson(Constants.getFavouriteDataArrayList());
        UserHelper.saveWishListStr(wishList);
        Event.WishListUpdate wishListUpdate = new Event.WishListUpdate("");
        GlobalBus.getBus().post(wishListUpdate);
    }

    /**
     * Adds a product straight to the cart using its first variant. The quantity starts at 1, is
     * replaced by the product's minimum when set, and then by the variant's minimum when set. For
     * example, a product minimum of "2" and a variant minimum of "3" give 3.
     */
    private void cartAnimation(ImageView imageView, ProductData productData) {
        /***************Initialize Cart Data************/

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
        int productQuantity = 1;
        if (!productData.getMinimumLimitedQty().isEmpty()) {
            productQuantity = Integer.parseInt(productData.getMinimumLimitedQty());
        }
        if (!variantData.getMinimumLimitedQty().isEmpty()) {
            productQuantity = Integer.parseInt(variantData.getMinimumLimitedQty());
        }
        cartData.setProductQuantity(productQuantity);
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

        // The cart price is the lower of compare-at price and price, stored as text and as the
        // total. For example, a compare-at price of 80 and a price of 100 give "80.0" and 80.0.
        float compare_price = Float.parseFloat(variantData.getCompareAtPrice());
        float price = Float.parseFloat(variantData.getPrice());

        if (compare_price < price){
            cartData.setProductPrice("" + compare_price);
            cartData.setTotalPrice(compare_price);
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
        // The option headers and options are copied into new objects, so later selection changes
        // on the cart entry do not change the product's own options.
        cartData.optionHeaderArrayList = new ArrayList<>();
        for (OptionHeader optionHeader : productData.getOptionHeaderArrayList()) {
            OptionHeader optionHeaderNew = new OptionHeader();
            optionHeaderNew.setHeader_id(optionHeader.getHeader_id());
            optionHeaderNew.setHeaderName(optionHeader.getHeaderName());
            optionHeaderNew.setLastSelection(optionHeader.getLastSelection());
            optionHeaderNew.optionDataArrayList = new ArrayList<>();
            for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                OptionData optionDataNew = new OptionData();
                optionDataNew.setId(optionData.getId());
                optionDataNew.setName(optionData.getName());
                optionDataNew.setHeader_name(optionData.getHeader_name());
                optionDataNew.setSelected(optionData.isSelected());
                optionDataNew.setAvailable(optionData.isAvailable());
                optionHeaderNew.optionDataArrayList.add(optionDataNew);
            }
            cartData.optionHeaderArrayList.add(optionHeaderNew);
        }

        Constants.getCartDataArrayList().add(cartData);
        Event.CartUpdate cartUpdate = new Event.CartUpdate("Product");
        GlobalBus.getBus().post(cartUpdate);

        // Mode 1 flies the tapped image to productBinding.view over 500 ms. Mode 2 posts the
        // toast-popup event instead.
        if (Constants.product_add_animation == 1){
            CircleAnimationUtil circleAnimationUtil = new CircleAnimationUtil();
            circleAnimationUtil.attachActivity(getActivity()).setTargetView(imageView).setMoveDuration(500)
                    .setDestView(productBinding.view).setAnimationListener(new Animator.AnimatorListener() {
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
        } else if (Constants.product_add_animation == 2){
            Event.ToastPopUpWindow toastPopUpWindow = new Event.ToastPopUpWindow("update");
            GlobalBus.getBus().post(toastPopUpWindow);
        }
    }
    //endregion

    //region UI Updates
    private void updateTableView() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                Constants.isUpdateTable = false;
                int count = 0;
                for (ProductMainData productMainData: productMainDataArrayList) {
                    if (productMainData.getCellType() == 0) {
                        productMainAdapter.notifyItemChanged(count);
                    }
                    count = count + 1;
                }
            });
        }
    }
    //endregion

    @Override
    public void onFilterHeader(FilterData filterData, int pos) {
        if (Constants.slidingRootNav.isMenuOpened()){
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }
    }

    /**
     * Selects the tapped chip and uses its name as the title. The chip is centred in the strip:
     * offset = strip width / 2 - chip width / 2, for example 1080 / 2 - 200 / 2 = 440. The new id
     * is written into Constants.sliderHeader, so later paging uses it, and the collection is
     * loaded by its metafields with no filters.
     */
    @Override
    public void onCategoryTap(View view, SearchCategoryData searchCategoryData, int pos) {
        for (SearchCategoryData categoryData : searchCategoryDataArrayList) {
            categoryData.setSelected(false);
        }
        searchCategoryData.setSelected(true);
        categoriesAdapter.setData(searchCategoryDataArrayList);
        collection_id = searchCategoryData.getCategory_id();
        productBinding.includeLayout.itemName.setText(searchCategoryData.getCategory_name());
        productBinding.includeLayout.searchCategoryRv.smoothScrollToPosition(pos);
        int offset = (productBinding.includeLayout.searchCategoryRv.getWidth() / 2) - (view.getWidth() / 2);
        searchCategoriesLayoutManager.scrollToPositionWithOffset(pos, offset);
        Constants.sliderHeader.setHeader_id(collection_id);
        Constants.loading = true;
        showLoadingDialog();
        searchQuery = "";
        productPresenter.findCollectionMetafields(new ArrayList<>(), collection_id, sortKeyData);
    }

    /**
     * Selects and centres the tapped tag the same way as a chip. It then jumps the main list so
     * that the first cell whose id matches the tag sits at the top, at offset 0. When no cell
     * matches, the main list does not move.
     */
    @Override
    public void onFilterTag(View view, FilterTagData filterTagData, int pos) {
        for (FilterTagData tagData : filterTagDataArrayList) {
            tagData.setSelected(false);
        }
        filterTagData.setSelected(true);
        filterTagAdapter.setData(filterTagDataArrayList);
        productBinding.includeLayout.filterTagsRv.smoothScrollToPosition(pos);
        int offset = (productBinding.includeLayout.filterTagsRv.getWidth() / 2) - (view.getWidth() / 2);
        filterTagLayoutManager.scrollToPositionWithOffset(pos, offset);

        int counter = 0;
        for (ProductMainData productMainData : productMainDataArrayList) {
            if (productMainData.getId().equals(filterTagData.getId())){
                productBinding.includeLayout.mainProductRv.scrollToPosition(counter);
                mainProductLayoutManager.scrollToPositionWithOffset(counter, 0);
                break;
            }
            counter = counter + 1;
        }
    }

    //region Dialogs and Presenter Callbacks
    private void showLoadingDialog() {
        loadingDismiss();
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(view);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());


        CardView cardView = view.findViewById(R.id.loadingRootCv);
        if (Constants.app_corners_style.equals("square")){cardView.setRadius(0);}
        if (!Constants.package_name.equals("com.ixlero.alfatahstore")){
            cardView.setCardBackgroundColor(Color.TRANSPARENT);
        }

        DisplayMetrics dm = new DisplayMetrics();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        WindowManager.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(layoutParams);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    private void loadingDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    /**
     * This callback may come off the main thread, so only the product list is replaced before the
     * UI work is posted. The screen becomes one type-0 cell with a fresh, empty tag list. A title
     * missing from the header is taken from the banner data.
     */
    @Override
    public void onSearchResponse(ArrayList<ProductData> productDataArrayListNew, ArrayList<FilterData> filterDataArrayList1, BannerData bannerData, boolean loadMore1) {
        productDataArrayList = new ArrayList<>();
        productDataArrayList.addAll(productDataArrayListNew);
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                // a collection opened by its id alone (a tapped push) takes its title from the store
                if (Constants.sliderHeader.getHeader_name().isEmpty() && bannerData != null) {
                    productBinding.includeLayout.itemName.setText(bannerData.getTitle());
                }
                filterDataArrayList = filterDataArrayList1;
                if (filterDataArrayList1.size() > 0){
                    initFilters();
                }
                showFilterButton();

                filterTagDataArrayList = new ArrayList<>();
                initFilterTagsRv();
                productMainDataArrayList = new ArrayList<>();

                ProductMainData productMainData1 = new ProductMainData();
                productMainData1.setId("1");
                productMainData1.setCellName("");

                // The banner cell reuses the shared Constants.bannerDisplay object and changes it
                // in place. It gets the response image only when collection_display_banner is "1".
                // It gets the description only when that image is non-empty and
                // collection_display_description is "1".
                if (bannerData != null && Constants.bannerDisplay != null){
                    productMainData1.setBannerData(Constants.bannerDisplay);
                    if (Constants.collection_display_banner.equals("1")) {
                        productMainData1.getBannerData().setImage(bannerData.getImage());
                        if (!bannerData.getImage().isEmpty()) {
                            if (Constants.collection_display_description.equals("1")) {
                                productMainData1.getBannerData().setDescription(bannerData.getDescription());
                            }
                        }
                    }
                }

                productMainData1.productDataArrayList = new ArrayList<>();
                productMainData1.setProductDataArrayList(productDataArrayList);
                productMainData1.setFilterTagDataArrayList(filterTagDataArrayList);
                productMainData1.setLoadMore(loadMore1);

                productMainDataArrayList.add(productMainData1);

                // The first response installs the adapter. Later responses scroll to the top and
                // swap the data in, so the user sees the new results from the start.
                if (productMainAdapter == null) {
                    initMainProduct();
                } else {
                    productBinding.includeLayout.mainProductRv.scrollToPosition(0);
                    productMainAdapter.setData(productMainDataArrayList, filterTagDataArrayList, isList);
                }

                if (productDataArrayList.size() > 0) {
                    productBinding.includeLayout.noProdTv.setVisibility(View.GONE);
                } else {
                    productBinding.includeLayout.noProdTv.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Same rebuild as onSearchResponse. The returned h_id also becomes the collection id, both
     * here and on Constants.sliderHeader, so paging by collection id works afterwards, and
     * titleName becomes the title.
     */
    @Override
    public void onCollectionHandle(ArrayList<ProductData> productDataArrayListNew, ArrayList<FilterData> filterDataArrayList1, BannerData bannerData, boolean loadMore1, String titleName, String h_id) {
        productDataArrayList = new ArrayList<>();
        productDataArrayList.addAll(productDataArrayListNew);
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                Constants.sliderHeader.setHeader_id(h_id);
                collection_id = h_id;
                productBinding.includeLayout.itemName.setText(titleName);
                filterDataArrayList = filterDataArrayList1;
                if (filterDataArrayList1.size() > 0){
                    initFilters();
                }
                showFilterButton();

                filterTagDataArrayList = new ArrayList<>();
                initFilterTagsRv();
                productMainDataArrayList = new ArrayList<>();

                ProductMainData productMainData1 = new ProductMainData();
                productMainData1.setId("1");
                productMainData1.setCellName("");

                if (bannerData != null && Constants.bannerDisplay != null){
                    productMainData1.setBannerData(Constants.bannerDisplay);
                    if (Constants.collection_display_banner.equals("1")) {
                        productMainData1.getBannerData().setImage(bannerData.getImage());
                        if (!bannerData.getImage().isEmpty()) {
                            if (Constants.collection_display_description.equals("1")) {
                                productMainData1.getBannerData().setDescription(bannerData.getDescription());
                            }
                        }
                    }
                }

                productMainData1.productDataArrayList = new ArrayList<>();
                productMainData1.setProductDataArrayList(productDataArrayList);
                productMainData1.setFilterTagDataArrayList(filterTagDataArrayList);
                productMainData1.setLoadMore(loadMore1);

                productMainDataArrayList.add(productMainData1);

                if (productMainAdapter == null) {
                    initMainProduct();
                } else {
                    productBinding.includeLayout.mainProductRv.scrollToPosition(0);
                    productMainAdapter.setData(productMainDataArrayList, filterTagDataArrayList, isList);
                }

                if (productDataArrayList.size() > 0) {
                    productBinding.includeLayout.noProdTv.setVisibility(View.GONE);
                } else {
                    productBinding.includeLayout.noProdTv.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onFilters(ArrayList<FilterType> filterTypeArrayList) {

    }

    /**
     * Installs the sectioned cells and filter tags that the presenter built. After
     * showFilterButton runs, the filter icon is hidden and the sort margin set to 12sdp, so in
     * this view the drawer can only be opened by other means.
     */
    @Override
    public void onMetaFieldsCollections(ArrayList<FilterTagData> filterTagDataArrayListNew, ArrayList<FilterData> filterDataArrayListNew, ArrayList<ProductMainData> productMainDataArrayListNew) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                filterTagDataArrayList = filterTagDataArrayListNew;
                productMainDataArrayList = productMainDataArrayListNew;

                filterDataArrayList = filterDataArrayListNew;
                if (filterDataArrayList.size() > 0){
                    initFilters();
                }
                showFilterButton();

                initFilterTagsRv();
                productBinding.includeLayout.filterIcon.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) productBinding.includeLayout.sortIcon.getLayoutParams();
                layoutParams.rightMargin = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);
                layoutParams.setMarginEnd(getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp));
                productBinding.includeLayout.sortIcon.setLayoutParams(layoutParams);

                if (productMainAdapter == null) {
                    initMainProduct();
                } else {
                    productBinding.includeLayout.mainProductRv.scrollToPosition(0);
                    productMainAdapter.setData(productMainDataArrayListNew, filterTagDataArrayListNew, isList);
                }
                if (productMainDataArrayListNew.size() > 0) {
                    productBinding.includeLayout.noProdTv.setVisibility(View.GONE);
                } else {
                    productBinding.includeLayout.noProdTv.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Appends the page to productDataArrayList on the calling thread and reopens paging only when
     * hasNextPage is true. When tags exist, new products are added to the section matching
     * productMainData. Otherwise they go to the first type-0 cell. In both cases any product_id
     * already in that cell is skipped.
     */
    @Override
    public void onLoadMore(ArrayList<ProductData> moreProductDataArrayList, boolean hasProducts, ArrayList<FilterData> filterDataArrayList1, boolean hasNextPage) {
        productDataArrayList.addAll(moreProductDataArrayList);
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                Constants.loading = hasNextPage;

                if (filterTagDataArrayList.size() > 0) {
                    int counter = 0;
                    for (ProductMainData mainData : productMainDataArrayList) {
                        if (mainData.getCellType() == 0){
                            if (mainData.getId().equals(productMainData.getId())) {
                                for (ProductData productData : moreProductDataArrayList) {
                                    boolean already = false;
                                    for (ProductData datas : mainData.getProductDataArrayList()) {
                                        if (datas.getProduct_id().equals(productData.getProduct_id())) {
                                            already = true;
                                            break;
                                        }
                                    }
                                    if (!already) {
                                        mainData.getProductDataArrayList().add(productData);
                                    }
                                }
                                mainData.setAllMainProductDataList(Constants.allMainProductDataList);
                                mainData.setLoadMore(hasNextPage);
                                mainData.setFilterTagDataArrayList(filterTagDataArrayList);
                                productMainAdapter.notifyItemChanged(counter);
                                break;
                            }
                        }
                        counter = counter + 1;
                    }

                    // An empty page that still has more to come would stall the section, so the
                    // next page is requested at once. When filter tags exist, the section id is
                    // Base64-encoded and then trimmed, because Base64.DEFAULT appends a newline.
                    if (!hasProducts && hasNextPage) {
                        loadingDismiss();
                        Constants.allMainProductDataList = new ArrayList<>();
                        Constants.allMainProductDataList = productMainData.getAllMainProductDataList();
                        if (Constants.sliderHeader.getStatus().equals("category")) {
                            if (searchQuery.length() > 0) {
                                productPresenter.loadMoreData(productDataArrayList, searchQuery, sortKeyData);
                            } else {
                                if (filterTagDataArrayList.size() > 0) {
                                    showLoadingDialog();

                                    byte[] data = productMainData.getId().getBytes();
                                    byte[] base64Bytes = Base64.encode(data, Base64.DEFAULT);
                                    String c_id = (new String(base64Bytes)).trim();

                                    if (!getSelectedValues().isEmpty()){
                                        productPresenter.loadProductsByCollectionId(filterDataArrayList1, Constants.allMainProductDataList, c_id, sortKeyData);
                                    } else {
                                        productPresenter.loadProductsByCollectionId(new ArrayList<>(), Constants.allMainProductDataList, c_id, sortKeyData);
                                    }
                                } else {
                                    loadMoreCollectionId();
                                }
                            }
                        } else {
                            productPresenter.loadMoreData(Constants.allMainProductDataList, searchQuery, sortKeyData);
                        }
                    }
                } else {
                    int counter = 0;
                    for (ProductMainData mainData : productMainDataArrayList) {
                        if (mainData.getCellType() == 0){
                            for (ProductData productData : moreProductDataArrayList) {
                                boolean already = false;
                                for (ProductData datas : mainData.getProductDataArrayList()) {
                                    if (datas.getProduct_id().equals(productData.getProduct_id())) {
                                        already = true;
                                        break;
                                    }
                                }
                                if (!already) {
                                    mainData.getProductDataArrayList().add(productData);
                                }
                            }
                            mainData.setLoadMore(hasNextPage);
                            mainData.setFilterTagDataArrayList(filterTagDataArrayList);
                            productMainAdapter.notifyItemChanged(counter);
                            break;
                        }
                        counter = counter + 1;
                    }

                    // An empty page with more to come is followed up only when the user is near
                    // the end: the last visible item plus 5 must reach the item count. For
                    // example, with 4 cells and cell 0 visible, 5 >= 4, so the next page is
                    // requested.
                    if (!hasProducts && hasNextPage) {
                        int totalItems = mainProductLayoutManager.getItemCount();
                        int lastVisibleItem = mainProductLayoutManager.findLastVisibleItemPosition();
                        boolean loadmore = lastVisibleItem + 5 >= totalItems;

                        if (totalItems > 0 && loadmore) {
                            if (filterTagDataArrayList.size() == 0){
                                if (productBinding.includeLayout.spinnerLoading.getVisibility() == View.GONE){
                                    Constants.loading = true;
                                    productBinding.includeLayout.spinnerLoading.setVisibility(View.VISIBLE);
                                    if (Constants.sliderHeader.getStatus().equals("category")) {
                                        if (searchQuery.length() > 0) {
                                            productPresenter.loadMoreData(productDataArrayList, searchQuery, sortKeyData);
                                        } else {
                                            loadMoreCollectionId();
                                        }
                                    } else {
                                        productPresenter.loadMoreData(productDataArrayList, searchQuery, sortKeyData);
                                    }
                                }  else {
                                    Constants.loading = true;
                                    productBinding.includeLayout.spinnerLoading.setVisibility(View.VISIBLE);
                                    if (Constants.sliderHeader.getStatus().equals("category")) {
                                        if (searchQuery.length() > 0) {
                                            productPresenter.loadMoreData(productDataArrayList, searchQuery, sortKeyData);
                                        } else {
                                            loadMoreCollectionId();
                                        }
                                    } else {
                                        productPresenter.loadMoreData(productDataArrayList, searchQuery, sortKeyData);
                                    }
                                }
                            }
                        }
                    }
                }
                // Any loading dialog and the spinner are hidden after each page. The empty-state
                // text is hidden once any product exists, but it is never re-shown here.
                hideProgress();
                if (productDataArrayList.size() > 0) {
                    productBinding.includeLayout.noProdTv.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * The adapter calls this when a section needs more products. The section is remembered for
     * onLoadMore, and its accumulated product list becomes Constants.allMainProductDataList.
     * Requests then follow the same branches as onLoadMore, and the request itself is started on
     * the UI thread.
     */
    @Override
    public void onLoadMoreProducts(ProductMainData productMainData, ArrayList<ProductData> loadProductDataArrayList, int position) {
        this.productMainData = productMainData;
        Constants.allMainProductDataList = new ArrayList<>();
        Constants.allMainProductDataList = productMainData.getAllMainProductDataList();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Constants.sliderHeader.getStatus().equals("category")) {
                        if (searchQuery.length() > 0) {
                            productPresenter.loadMoreData(loadProductDataArrayList, searchQuery, sortKeyData);
                        } else {
                            if (filterTagDataArrayList.size() > 0) {

                                showLoadingDialog();

                                byte[] data = productMainData.getId().getBytes();
                                byte[] base64Bytes = Base64.encode(data, Base64.DEFAULT);
                                String c_id = (new String(base64Bytes)).trim();

                                if (!getSelectedValues().isEmpty()){
                                    productPresenter.loadProductsByCollectionId(filterDataArrayList, Constants.allMainProductDataList, c_id, sortKeyData);
                                } else {
                                    productPresenter.loadProductsByCollectionId(new ArrayList<>(), Constants.allMainProductDataList, c_id, sortKeyData);
                                }
                            } else {
                                loadMoreCollectionId();
                            }
                        }
                    } else {
                        productPresenter.loadMoreData(Constants.allMainProductDataList, searchQuery, sortKeyData);
                    }
                }
            });
        }
    }

    @Override
    public void onHideProgress() {
        loadingDismiss();
    }

    /**
     * Dismisses the dialog on the calling thread but hides the spinner on the UI thread. Hiding
     * the spinner reopens the spinner-visibility guard that paging checks.
     */
    @Override
    public void hideProgress() {
        loadingDismiss();
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> productBinding.includeLayout.spinnerLoading.setVisibility(View.GONE));
        }
    }

    /**
     * A failure resets the same two indicators as hideProgress but leaves Constants.loading
     * unchanged.
     */
    @Override
    public void onFailure() {
        loadingDismiss();
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> productBinding.includeLayout.spinnerLoading.setVisibility(View.GONE));
        }
    }

    /**
     * Opens a bottom sheet of the sort keys for the header's status. Picking one marks it alone as
     * selected and stores it, then reloads from the first page. Category screens reload with the
     * current filters, or none, by metafields, handle or id. Other screens repeat searchProducts
     * with the current query.
     */
    private void showSortOptionsPopUpWindow() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View showOptionsPopup = inflater.inflate(R.layout.sort_options_layout, null);

        LinearLayout parentView = (LinearLayout) showOptionsPopup.findViewById(R.id.parentViewPop);
        ConstraintLayout popUpHeaderCl = (ConstraintLayout) showOptionsPopup.findViewById(R.id.popUpHeaderCl);
        if (!Constants.app_corners_style.equals("square")){
            parentView.setBackgroundResource(R.drawable.top_oval_rounded);
            popUpHeaderCl.setBackgroundResource(R.drawable.top_oval_rounded);
        }
        RecyclerView sortRv = (RecyclerView) showOptionsPopup.findViewById(R.id.sortOptionsRv);

        sortRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        optionsAdapter = new SortOptionAdapter(getActivity(), Constants.getSortKeyDataArrayList(Constants.sliderHeader.getStatus()), new SortOptionAdapter.SortOptionListener() {
            @Override
            public void onSort(SortKeyData sortKeyData, int pos) {
                for (SortKeyData keyData : Constants.getSortKeyDataArrayList(Constants.sliderHeader.getStatus())){
                    keyData.setSelected(false);
                }
                sortKeyData.setSelected(true);
                ProductFragment.this.sortKeyData = sortKeyData;
                optionsAdapter.setData(Constants.getSortKeyDataArrayList(Constants.sliderHeader.getStatus()));
                if (Constants.sliderHeader.getStatus().equals("category")){
                    showLoadingDialog();
                    if (!getSelectedValues().isEmpty()){
                        if (searchCategoryDataArrayList.size() > 0) {
                            productPresenter.findCollectionMetafields(filterDataArrayList, collection_id, sortKeyData);
                        } else {
                            if (Constants.sliderHeader.getProduct_type().equals("deep_url")) {
                                productPresenter.productsByCollectionHandle(filterDataArrayList, collection_id, sortKeyData);
                            } else {
                                productPresenter.productsByCollectionId(filterDataArrayList, collection_id, sortKeyData);
                            }
                        }
                    } else {
                        if (searchCategoryDataArrayList.size() > 0) {
                            productPresenter.findCollectionMetafields(new ArrayList<>(), collection_id, sortKeyData);
                        } else {
                            if (Constants.sliderHeader.getProduct_type().equals("deep_url")) {
                                productPresenter.productsByCollectionHandle(new ArrayList<>(), collection_id, sortKeyData);
                            } else {
                                productPresenter.productsByCollectionId(new ArrayList<>(), collection_id, sortKeyData);
                            }
                        }
                    }
                } else {
                        productPresenter.searchProducts("", searchQuery, sortKeyData);
                }
                popupWindow.dismiss();
            }
        });
        sortRv.setAdapter(optionsAdapter);

        popupWindow = new PopupWindow(getActivity());
        popupWindow.setContentView(showOptionsPopup);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(ConstraintLayout.LayoutParams.MATCH_PARENT);
        // The popup is 700 pixels tall and spans the width. Tablets open it at minus the anchor's
        // height, phones at plus that height. The blur overlay shown below stays visible until the
        // dismiss listener hides it.
        popupWindow.setHeight(700);
        popupWindow.setAnimationStyle(R.style.DialogAnimation);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                productBinding.includeLayout.blurView.setVisibility(View.GONE);
                productBinding.includeLayout.popUpWindow.setVisibility(View.GONE);
            }
        });
        if (DeviceUtils.getDeviceType(getActivity()).equals("tablet")) {
            popupWindow.showAsDropDown(productBinding.includeLayout.UpView, 0, -productBinding.includeLayout.UpView.getHeight(), Gravity.BOTTOM);
        } else {
            popupWindow.showAsDropDown(productBinding.includeLayout.UpView, 0, productBinding.includeLayout.UpView.getHeight(), Gravity.BOTTOM);
        }
        productBinding.includeLayout.blurView.setVisibility(View.VISIBLE);
        productBinding.includeLayout.popUpWindow.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a no-connection dialog. Styling comes from alert_popups when it is set, and a
     * JSONException there leaves the default look. The width is 85% of the screen using integer
     * division first: 1080 / 100 = 10, and 10 * 85 = 850 pixels.
     */
    private void showInternetDialog() {
        Dialog errorDialog = new Dialog(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.error_dialog, null);
        errorDialog.setContentView(view);
        errorDialog.getWindow().setBackgroundDrawable(null);

        TextView title_text = view.findViewById(R.id.textView60);
        TextView message_text = view.findViewById(R.id.textView62);

        TextView okbtn = view.findViewById(R.id.ok_btn);

        title_text.setText(R.string.network_title);
        message_text.setText(R.string.internet_msg);
        okbtn.setOnClickListener(view12 -> errorDialog.dismiss());

        CardView cardView = view.findViewById(R.id.rootViewCv);
        if (Constants.app_corners_style.equals("square")){
            cardView.setRadius(0);
            GradientDrawable gradientDrawable = new GradientDrawable();
            int color = getResources().getColor(R.color.white);
            gradientDrawable.setColor(color);
            gradientDrawable.setCornerRadius(0);
            view.setBackground(gradientDrawable);

            GradientDrawable gradientDrawableOk = new GradientDrawable();
            int colorOk = getResources().getColor(R.color.App_theme_color);
            gradientDrawableOk.setColor(colorOk);
            gradientDrawableOk.setCornerRadius(0);
            okbtn.setBackground(gradientDrawableOk);
        }
        try {
            if (Constants.alert_popups != null){
                GradientDrawable okButtonBackground = new GradientDrawable();
                okButtonBackground.setColor(Color.parseColor(Constants.alert_popups.getString("fail_button_background_color")));
                okButtonBackground.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square")){
                    okButtonBackground.setCornerRadius(0);
                }
                okbtn.setBackground(okButtonBackground);
                okbtn.setTextColor(Color.parseColor(Constants.alert_popups.getString("fail_button_text_color")));
                message_text.setTextColor(Color.parseColor(Constants.alert_popups.getString("message_text_color")));
                title_text.setTextColor(Color.parseColor(Constants.alert_popups.getString("heading_text_color")));
                cardView.setCardBackgroundColor(Color.parseColor(Constants.alert_popups.getString("popup_background_color")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DisplayMetrics dm = new DisplayMetrics();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        WindowManager.LayoutParams layoutParams = errorDialog.getWindow().getAttributes();
        layoutParams.width = width / 100 * 85;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        errorDialog.getWindow().setAttributes(layoutParams);
        errorDialog.show();
    }

    /**
     * Builds and shows the dialog 50 ms after the call, on the thread that made the Handler. The
     * dialog is styled like showInternetDialog with the same 85% width, but centred horizontally
     * only. Its OK button just dismisses it.
     */
    private void errorDialog(String title, String message) {
        new Handler().postDelayed(() -> {
        Dialog errorDialog = new Dialog(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.error_content_layout, null);
        errorDialog.setContentView(view);
        errorDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        CardView cardView = view.findViewById(R.id.errorCardView);
        TextView title_text = view.findViewById(R.id.textView);
        title_text.setText(title);
        TextView message_text = view.findViewById(R.id.textView2);
        message_text.setText(message);

        TextView okBtn = view.findViewById(R.id.yes_btn);
        okBtn.setText("OK");

        if (Constants.app_corners_style.equals("square")){
            cardView.setRadius(0);
            GradientDrawable gradientDrawable = new GradientDrawable();
            int color = getResources().getColor(R.color.white);
            gradientDrawable.setColor(color);
            gradientDrawable.setCornerRadius(0);
            view.setBackground(gradientDrawable);

            GradientDrawable gradientDrawableOk = new GradientDrawable();
            int colorOk = getResources().getColor(R.color.App_theme_color);
            gradientDrawableOk.setColor(colorOk);
            gradientDrawableOk.setCornerRadius(0);
            okBtn.setBackground(gradientDrawableOk);
        }
        try {
            if (Constants.alert_popups != null){
                GradientDrawable okButtonBackground = new GradientDrawable();
                okButtonBackground.setColor(Color.parseColor(Constants.alert_popups.getString("fail_button_background_color")));
                okButtonBackground.setCornerRadius(getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp));
                if (Constants.app_corners_style.equals("square")){
                    okButtonBackground.setCornerRadius(0);
                }
                okBtn.setBackground(okButtonBackground);
                okBtn.setTextColor(Color.parseColor(Constants.alert_popups.getString("fail_button_text_color")));
                message_text.setTextColor(Color.parseColor(Constants.alert_popups.getString("message_text_color")));
                title_text.setTextColor(Color.parseColor(Constants.alert_popups.getString("heading_text_color")));
                cardView.setCardBackgroundColor(Color.parseColor(Constants.alert_popups.getString("popup_background_color")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        okBtn.setOnClickListener(view12 -> errorDialog.dismiss());

        DisplayMetrics dm = new DisplayMetrics();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        WindowManager.LayoutParams layoutParams = errorDialog.getWindow().getAttributes();
        layoutParams.width = width / 100 * 85;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        errorDialog.getWindow().setAttributes(layoutParams);
        errorDialog.show();
        }, 50);
    }
    //endregion

}
