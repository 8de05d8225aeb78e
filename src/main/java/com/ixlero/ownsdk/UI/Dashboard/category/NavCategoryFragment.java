/*
 * Shows the top-level store categories in a list or grid and turns taps and event-bus messages
 * into child screens. Each screen is added on top in the `navFrame` container through the child
 * fragment manager and pushed on the back stack, so Back removes one layer. Layout, colours and
 * routing are read from globals in `Constants`. Product lists get their state from
 * `Constants.sliderHeader`, which is always written just before a `ProductFragment` is added. The
 * fragment listens on `GlobalBus` from its first resume until `onDestroy`, and it can post events
 * that come back to its own handlers.
 */
package com.ixlero.ownsdk.UI.Dashboard.category;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.intuit.sdp.R;
import com.shopify.buy3.Storefront;
import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import com.ixlero.ownsdk.Data.ProductData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.Event.Event;
import com.ixlero.ownsdk.Event.GlobalBus;
import com.ixlero.ownsdk.UI.Dashboard.Home.CategorySearch.CategorySearchFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageOne.ProductPageOneFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.PageTwo.ProductPageTwoFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.ProductDetail.ProductDetailFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.Products.ProductFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.sub_collections.SubCollectionFragment;
import com.ixlero.ownsdk.UI.Dashboard.TreeCategoryFragment;
import com.ixlero.ownsdk.UI.Dashboard.wishlist.WishlistFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.Utils.DeviceUtils;
import com.ixlero.ownsdk.databinding.FragmentNavCategoryBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself to `CategoriesAdapter` as the `CategoryListener`, so the adapter's row taps arrive
 * in `onCategory` and `onInnerCategory`. It is also the click listener for the header menu card.
 */
public class NavCategoryFragment extends Fragment implements View.OnClickListener, CategoryListener {

    FragmentNavCategoryBinding categoryBinding;
    /**
     * Holds a shallow clone of the global category list. The list is separate, but its
     * `SuperCategoryData` elements are the same objects, so selection flags set here also show on
     * the global entries.
     */
    ArrayList<SuperCategoryData> categoryDataArrayList;
    CategoriesAdapter categoriesAdapter;

    public NavCategoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        categoryBinding = FragmentNavCategoryBinding.inflate(inflater, container, false);

        // `initViews` must run first, because it fills `categoryDataArrayList`. The adapter built
        // in `initCategories` would otherwise receive null.
        initViews();
        initCategories();
        return categoryBinding.getRoot();
    }

    private void initCategories() {
        // A "grid" design gets as many columns as the configured string parses to, for example "3"
        // gives three columns; a non-numeric value throws `NumberFormatException` here. Any other
        // design gets a vertical list.
        if (Constants.table_design.equals("grid")) {
            if (DeviceUtils.getDeviceType(getActivity()).equals("tablet")) {
                categoryBinding.categoriesTable.setLayoutManager(new GridLayoutManager(getActivity(), Integer.parseInt(Constants.items_per_row_tablet)));
            } else {
                categoryBinding.categoriesTable.setLayoutManager(new GridLayoutManager(getActivity(), Integer.parseInt(Constants.items_per_row_mobile)));
            }
        } else {
            categoryBinding.categoriesTable.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        }
        // The adapter receives the design string so its rows can match the chosen layout manager.
        categoriesAdapter = new CategoriesAdapter(getActivity(), Constants.table_design, categoryDataArrayList, this);
        categoryBinding.categoriesTable.setAdapter(categoriesAdapter);

    }

    private void initViews() {
        categoryDataArrayList = new ArrayList<>();
        // `ArrayList.clone` copies only the list, so `onCategory` can reset selection flags
        // without reordering or shrinking the global list.
        categoryDataArrayList = (ArrayList<SuperCategoryData>) Constants.getSuperCategoryDataArrayList().clone();

        if (Constants.app_corners_style.equals("square")) {
            categoryBinding.cardView.setRadius(0);
        }
        categoryBinding.cardView.setOnClickListener(this);

        // Grid layouts get an uneven horizontal margin, 12sdp at the start and 4sdp at the end.
        if (Constants.table_design.equals("grid")) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) categoryBinding.categoriesTable.getLayoutParams();
            params.setMarginStart(getActivity().getResources().getDimensionPixelOffset(R.dimen._12sdp));
            params.setMarginEnd(getActivity().getResources().getDimensionPixelOffset(R.dimen._4sdp));
            categoryBinding.categoriesTable.setLayoutParams(params);
        }

        // `getString` throws when a colour key is missing, and `Color.parseColor` throws on a
        // malformed value. The broad catch keeps the screen usable, but colours already applied
        // before the failing key stay applied and the rest are skipped.
        try {
            // Any positive `header_margin` adds the same fixed 12sdp top padding; the size of the
            // value is not used.
            if (Constants.header_margin > 0) {
                categoryBinding.categoriesTable.setPadding(0,getActivity().getResources().getDimensionPixelSize(R.dimen._12sdp),0,0);
            }

            if (Constants.app_header_appearance != null) {
                categoryBinding.navCategoryHeader.setBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_background_color")));
                categoryBinding.treeScreenTv.setTextColor(Color.parseColor(Constants.app_header_appearance.getString("header_primary_text_color")));
                categoryBinding.cardView.setCardBackgroundColor(Color.parseColor(Constants.app_header_appearance.getString("header_menu_icon_background_color")));
                categoryBinding.listIv.setColorFilter(Color.parseColor(Constants.app_header_appearance.getString("header_menu_icon_color")));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The `isRegistered` guard keeps repeated resumes from registering twice. There is no
        // matching unregister in `onPause`, so events are still handled while the fragment is
        // paused and until it is destroyed.
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().unregister(this);
        }
    }

    /**
     * The value string picks the screen. "CategoryMenuScreen" opens a submenu for the carried
     * category, "CategoryProductScreen" opens its product list, and any other value is ignored.
     */
    @Subscribe
    public void getMessage(Event.TreeCategoryScreen message) {
        if (message.getValue().equals("CategoryMenuScreen")) {
            getChildFragmentManager().beginTransaction().setCustomAnimations(com.ixlero.ownsdk.R.anim.enter, com.ixlero.ownsdk.R.anim.exit, com.ixlero.ownsdk.R.anim.pop_enter, com.ixlero.ownsdk.R.anim.pop_exit)
                    .add(com.ixlero.ownsdk.R.id.navFrame, new CategoryMenuFragment(message.getMessage()))
                    .addToBackStack(null).commit();
        } else if (message.getValue().equals("CategoryProductScreen")) {
            categoryProductsScreen(message.getMessage());
        }
    }

    /**
     * Acts only on messages tagged "Categories"; it closes the sliding menu first if that menu is
     * open. Before opening the product, each visible activity-level fragment other than
     * `TreeCategoryFragment` pops one child back-stack entry. This takes off at most one screen
     * per fragment, so deeper stacks keep their lower layers.
     */
    @Subscribe
    public void getMessage(Event.ProductToScreen message) {
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu menu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(menu);
        }
        if (message.getScreenName().equals("Categories")) {
            List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment.isVisible() && !(fragment instanceof TreeCategoryFragment)) {
                    FragmentManager fm = fragment.getChildFragmentManager();
                    int count = fm.getBackStackEntryCount();

                    if (count > 0) {
                        fm.popBackStack();
                    }
                }
            }
            // A web-link product id goes in as the item key and the item id stays empty. Otherwise
            // the id is the item id and the key is empty.
            if (message.isFromWebLink()) {
                openProductDetail(null, "", message.getProduct_id());
            } else {
                openProductDetail(null, message.getProduct_id(), "");
            }
        }
    }

    /**
     * Picks one of three detail screens from `Constants.app_product_page`; only "product_page_3"
     * uses `itemKey`. Any other setting adds nothing. Callers in this class pass null
     * `productData`, so the detail screen works from the id or key.
     */
    public void openProductDetail(ProductData productData, String itemId, String itemKey) {
        if (Constants.app_product_page.equals("product_page_1")) {
            getChildFragmentManager().beginTransaction().setCustomAnimations(com.ixlero.ownsdk.R.anim.enter, com.ixlero.ownsdk.R.anim.exit, com.ixlero.ownsdk.R.anim.pop_enter, com.ixlero.ownsdk.R.anim.pop_exit).add(com.ixlero.ownsdk.R.id.navFrame, new ProductDetailFragment(false, productData, false, itemId)).addToBackStack(null).commit();
        } else if (Constants.app_product_page.equals("product_page_2")) {
            getChildFragmentManager().beginTransaction().setCustomAnimations(com.ixlero.ownsdk.R.anim.enter, com.ixlero.ownsdk.R.anim.exit, com.ixlero.ownsdk.R.anim.pop_enter, com.ixlero.ownsdk.R.anim.pop_exit).add(com.ixlero.ownsdk.R.id.navFrame, new ProductPageOneFragment(false, productData, false, itemId)).addToBackStack(null).commit();
        } else if (Constants.app_product_page.equals("product_page_3")) {
            getChildFragmentManager().beginTransaction().setCustomAnimations(com.ixlero.ownsdk.R.anim.enter, com.ixlero.ownsdk.R.anim.exit, com.ixlero.ownsdk.R.anim.pop_enter, com.ixlero.ownsdk.R.anim.pop_exit).add(com.ixlero.ownsdk.R.id.navFrame, new ProductPageTwoFragment(false, productData, false, itemId, itemKey)).addToBackStack(null).commit();
        }
    }

    /**
     * Shares the menu-closing and one-level pop steps with the product handler, then routes by
     * category. The names "Search" and "Wishlist" open those screens with their tags. A category
     * whose `display_category_page` is "1" looks for a page layout. Everything else opens the
     * product list.
     */
    @Subscribe
    public void getMessage(Event.DashToHome message) {
        if (Constants.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu menu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(menu);

        }
        if (message.getScreenName().equals("Categories")) {
            List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment.isVisible() && !(fragment instanceof TreeCategoryFragment)) {
                    FragmentManager fm = fragment.getChildFragmentManager();
                    int count = fm.getBackStackEntryCount();

                    if (count > 0) {
                        fm.popBackStack();
                    }
                }
            }
            if (message.getMessage().getCategory_name().equals("Search")) {
                getChildFragmentManager().beginTransaction().setCustomAnimations(com.ixlero.ownsdk.R.anim.enter, com.ixlero.ownsdk.R.anim.exit, com.ixlero.ownsdk.R.anim.pop_enter, com.ixlero.ownsdk.R.anim.pop_exit)
                        .add(com.ixlero.ownsdk.R.id.navFrame, new CategorySearchFragment(false), "CategorySearch")
                        .addToBackStack(null)
                        .commit();
            } else if (message.getMessage().getCategory_name().equals("Wishlist")) {
                getChildFragmentManager().beginTransaction().setCustomAnimations(com.ixlero.ownsdk.R.anim.enter, com.ixlero.ownsdk.R.anim.exit, com.ixlero.ownsdk.R.anim.pop_enter, com.ixlero.ownsdk.R.anim.pop_exit)
                        .add(com.ixlero.ownsdk.R.id.navFrame, new WishlistFragment(), "Wishlist")
                        .addToBackStack(null)
                        .commit();
            } else if (message.getMessage().getDisplay_category_page().equals("1")) {
                try {
                    String pageName;
                    // Scans every entry of `app_json.pages` and copies the page whose key equals
                    // the category's `inner_identifier`, as a JSON string, into its page setting.
                    // If `pages` is missing or not an object, the catch leaves the setting as it
                    // was.
                    JSONObject jsonObject = Constants.app_json.getJSONObject("pages");
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        pageName = iterator.next();
                        JSONObject page = jsonObject.getJSONObject(pageName);
                        if ((message.getMessage().getInner_identifier()).equals(pageName)) {
                            message.getMessage().setCategory_page_setting(page.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // No matching page leaves the setting empty, so the category falls back to a plain
                // product list. The header is filled here because `onDashboardItemClick` does not
                // build one.
                if (message.getMessage().getCategory_page_setting().isEmpty()) {
                    Constants.sliderHeader = new SliderHeader();
                    Constants.sliderHeader.setHeader_name(message.getMessage().getCategory_name());
                    Constants.sliderHeader.setStatus("category");
                    Constants.sliderHeader.setValue("category");
                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
                    Constants.sliderHeader.setHeader_id(message.getMessage().getCategory_id());
                    Constants.sliderHeader.setProduct_type(message.getMessage().getTag());
                    onDashboardItemClick();
                } else {
                    // A found page opens `SubCollectionFragment` for the category, which now
                    // carries the page JSON.
                    getChildFragmentManager().beginTransaction().setCustomAnimations(com.ixlero.ownsdk.R.anim.enter, com.ixlero.ownsdk.R.anim.exit, com.ixlero.ownsdk.R.anim.pop_enter, com.ixlero.ownsdk.R.anim.pop_exit)
                            .add(com.ixlero.ownsdk.R.id.navFrame, new SubCollectionFragment(message.getMessage(), null), "SubDetail")
                            .addToBackStack(null)
                            .commit();
                }
            } else {
                // The header is built the same way as in `categoryProductsScreen`, without adding
                // a second screen.
                Constants.sliderHeader = new SliderHeader();
                Constants.sliderHeader.setHeader_name(message.getMessage().getCategory_name());
                Constants.sliderHeader.setStatus("category");
                Constants.sliderHeader.setValue("category");
                Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
                Constants.sliderHeader.setHeader_id(message.getMessage().getCategory_id());
                Constants.sliderHeader.setProduct_type(message.getMessage().getTag());
                onDashboardItemClick();
            }
        }
    }


    /**
     * In list design, a row with children expands in place instead of navigating, like an
     * accordion. The tapped row flips its `selected` flag and every row with another name is
     * cleared. For example, with A expanded, tapping B collapses A and expands B, and tapping B
     * again leaves both collapsed. Rows are matched by name, not identity.
     */
    @Override
    public void onCategory(SuperCategoryData superCategoryData, int pos) {
        if (superCategoryData.getCategoryDataArrayList().size() > 0 && Constants.table_design.equals("list")) {
            for (SuperCategoryData data : categoryDataArrayList) {
                if (data.getCategory_name().equals(superCategoryData.getCategory_name())) {
                    if (superCategoryData.isSelected()) {
                        data.setSelected(false);
                        superCategoryData.setSelected(false);
                    } else {
                        data.setSelected(true);
                        superCategoryData.setSelected(true);
                    }
                } else {
                    data.setSelected(false);
                }
            }
            // Pushes the updated flags to the adapter so the expanded state is redrawn.
            categoriesAdapter.setData(categoryDataArrayList);
        } else {

            // A "none" item with its menu turned off does nothing, so a pure label row ignores
            // taps.
            if (superCategoryData.getType().equals("none") && superCategoryData.getDisplay_category_menu().equals("0")) {
                return;
            }

            if (superCategoryData.getType().equals("app_page")) {
                // An app page is not opened directly. It is posted as a "Categories" `DashToHome`
                // event, which this fragment's own subscriber then handles.
                Event.DashToHome message = new Event.DashToHome(superCategoryData, "Categories");
                GlobalBus.getBus().post(message);
            } else if (superCategoryData.getType().equals("product")) {
                Event.ProductToScreen message = new Event.ProductToScreen(superCategoryData.getProduct_id(), "Categories");
                GlobalBus.getBus().post(message);
            } else if (superCategoryData.getType().equals("policy") | superCategoryData.getType().equals("url") | superCategoryData.getType().equals("store_page")) {
                // Policy, URL and store-page items are handed off as `UrlContent`; this class has
                // no handler for that event.
                Event.UrlContent content = new Event.UrlContent(superCategoryData);
                GlobalBus.getBus().post(content);
            } else {
                // With the menu enabled, `menu_identifier` is parsed as JSON into child
                // categories. At least one child opens a submenu. No children, or JSON that fails
                // to parse, falls back to the category's product list.
                if (superCategoryData.getDisplay_category_menu().equals("1")) {
                    try {
                        // The child list is rebuilt from the menu JSON on every tap into a copy
                        // for the menu screen, so the shared category gains no children and the
                        // next tap opens the menu screen again instead of expanding the row.
                        SuperCategoryData menuData = new SuperCategoryData();
                        menuData.setCategory_name(superCategoryData.getCategory_name());
                        JSONObject jsonObject = new JSONObject(superCategoryData.getMenu_identifier());
                        menuData.getCategoryDataArrayList().addAll(Constants.parseCategories(jsonObject));
                        if (menuData.getCategoryDataArrayList().size() > 0) {
                            getChildFragmentManager().beginTransaction().setCustomAnimations(com.ixlero.ownsdk.R.anim.enter, com.ixlero.ownsdk.R.anim.exit, com.ixlero.ownsdk.R.anim.pop_enter, com.ixlero.ownsdk.R.anim.pop_exit)
                                    .add(com.ixlero.ownsdk.R.id.navFrame, new CategoryMenuFragment(menuData))
                                    .addToBackStack(null)
                                    .commit();
                        } else {
                            categoryProductsScreen(superCategoryData);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        categoryProductsScreen(superCategoryData);
                    }
                } else {
                    categoryProductsScreen(superCategoryData);
                }
            }
        }
    }


    /**
     * Routes a nested row like the non-expanding branch of `onCategory`. The difference is that
     * the parsed children are stored on the tapped item itself rather than on a copy.
     */
    @Override
    public void onInnerCategory(SuperCategoryData superCategoryData, int pos) {
        if (superCategoryData.getType().equals("none") && superCategoryData.getDisplay_category_menu().equals("0")) {
            return;
        }

        if (superCategoryData.getType().equals("app_page")) {
            Event.DashToHome message = new Event.DashToHome(superCategoryData, "Categories");
            GlobalBus.getBus().post(message);
        } else if (superCategoryData.getType().equals("product")) {
            Event.ProductToScreen message = new Event.ProductToScreen(superCategoryData.getProduct_id(), "Categories");
            GlobalBus.getBus().post(message);
        } else if (superCategoryData.getType().equals("policy") | superCategoryData.getType().equals("url") | superCategoryData.getType().equals("store_page")) {
            Event.UrlContent content = new Event.UrlContent(superCategoryData);
            GlobalBus.getBus().post(content);
        } else {
            if (superCategoryData.getDisplay_category_menu().equals("1")) {
                try {
                    // The child list is replaced before parsing so repeated taps do not append the
                    // same children again.
                    superCategoryData.categoryDataArrayList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(superCategoryData.getMenu_identifier());
                    superCategoryData.getCategoryDataArrayList().addAll(Constants.parseCategories(jsonObject));
                    if (superCategoryData.getCategoryDataArrayList().size() > 0) {
                        getChildFragmentManager().beginTransaction().setCustomAnimations(com.ixlero.ownsdk.R.anim.enter, com.ixlero.ownsdk.R.anim.exit, com.ixlero.ownsdk.R.anim.pop_enter, com.ixlero.ownsdk.R.anim.pop_exit)
                                .add(com.ixlero.ownsdk.R.id.navFrame, new CategoryMenuFragment(superCategoryData))
                                .addToBackStack(null)
                                .commit();
                    } else {
                        categoryProductsScreen(superCategoryData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    categoryProductsScreen(superCategoryData);
                }
            } else {
                categoryProductsScreen(superCategoryData);
            }
        }
    }

    /**
     * Writes a new global `sliderHeader` with the default collection sort and the category's id,
     * name and tag, then adds a product list on top. The header must be complete before the
     * transaction because it is the state this screen leaves for the product list.
     */
    public void categoryProductsScreen(SuperCategoryData categoryData) {
        Constants.sliderHeader = new SliderHeader();
        Constants.sliderHeader.setHeader_name(categoryData.getCategory_name());
        Constants.sliderHeader.setStatus("category");
        Constants.sliderHeader.setValue("category");
        Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT));
        Constants.sliderHeader.setHeader_id(categoryData.getCategory_id());
        Constants.sliderHeader.setProduct_type(categoryData.getTag());
        // Attaches a light copy of every top-level category: its id, name, and its tag stored in
        // the type field. These copies are new objects, so changes to them do not reach the global
        // list.
        Constants.sliderHeader.categoryDataArrayList = new ArrayList<>();
        for (SuperCategoryData data : Constants.getSuperCategoryDataArrayList()) {
            SuperCategoryData data2 = new SuperCategoryData();
            data2.setCategory_id(data.getCategory_id());
            data2.setCategory_name(data.getCategory_name());
            data2.setType(data.getTag());
            Constants.sliderHeader.categoryDataArrayList.add(data2);
        }
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(com.ixlero.ownsdk.R.anim.enter, com.ixlero.ownsdk.R.anim.exit, com.ixlero.ownsdk.R.anim.pop_enter, com.ixlero.ownsdk.R.anim.pop_exit)
                .add(com.ixlero.ownsdk.R.id.navFrame, new ProductFragment(true, false), "Product")
                .addToBackStack(null)
                .commit();
    }

    /**
     * Unlike `categoryProductsScreen`, it does not create a header. Callers must assign and fill
     * `Constants.sliderHeader` first. It then replaces only the category list, with the same id,
     * name and tag copies, and adds the product list.
     */
    private void onDashboardItemClick() {
        Constants.sliderHeader.categoryDataArrayList = new ArrayList<>();
        for (SuperCategoryData data : Constants.getSuperCategoryDataArrayList()) {
            SuperCategoryData data2 = new SuperCategoryData();
            data2.setCategory_id(data.getCategory_id());
            data2.setCategory_name(data.getCategory_name());
            data2.setType(data.getTag());
            Constants.sliderHeader.categoryDataArrayList.add(data2);
        }

        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(com.ixlero.ownsdk.R.anim.enter, com.ixlero.ownsdk.R.anim.exit, com.ixlero.ownsdk.R.anim.pop_enter, com.ixlero.ownsdk.R.anim.pop_exit)
                .add(com.ixlero.ownsdk.R.id.navFrame, new ProductFragment(true, false), "Product")
                .addToBackStack(null)
                .commit();

    }


    /**
     * Only the header menu card is handled. It closes the sliding menu when that menu is open and
     * otherwise posts `UpdateLayout(true)`, so one card works as a toggle.
     */
    @Override
    public void onClick(View v) {

        if (v == categoryBinding.cardView) {
            if (Constants.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu menu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(menu);

            } else {
                Event.UpdateLayout layout = new Event.UpdateLayout(true);
                GlobalBus.getBus().post(layout);

            }
        }

    }
}
