package com.ixlero.ownsdk.catalogue;

import static com.ixlero.ownsdk.home.HomeSteps.find;
import static com.ixlero.ownsdk.home.HomeSteps.homeList;
import static com.ixlero.ownsdk.home.HomeSteps.row;
import static com.ixlero.ownsdk.home.HomeSteps.shown;
import static com.ixlero.ownsdk.home.HomeSteps.tapText;
import static com.ixlero.ownsdk.home.HomeSteps.texts;
import static com.ixlero.ownsdk.home.HomeSteps.types;
import static com.ixlero.ownsdk.home.HomeSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.ownsdk.Data.Cart.CartData;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.Products.ProductFragment;
import com.ixlero.ownsdk.UI.Dashboard.Home.sub_collections.SubCollectionFragment;
import com.ixlero.ownsdk.UI.Dashboard.TreeCategoryFragment;
import com.ixlero.ownsdk.UI.Dashboard.category.CategoryMenuFragment;
import com.ixlero.ownsdk.UI.Dashboard.category.NavCategoryFragment;
import com.ixlero.ownsdk.Utils.Constants;
import com.ixlero.ownsdk.home.HomeSteps;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** Catalogue jobs from the home tab and the drawer, on the demo store. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {

    ActivityController<DashboardActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The products shown by the collection screen, once it has them. */
    static List<String> products(ProductFragment screen) {
        RecyclerView list = screen.getView().findViewById(R.id.mainProductRv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && !texts(list).isEmpty());
        return texts(list);
    }

    /**
     * Taps a tile of the home's shop-by section and waits for that collection's screen. The tabs'
     * own product sections load first: each load replaces the app's shared product list, whose
     * last cursor the collection's next page follows.
     */
    ProductFragment openShopBy(String title) {
        controller = HomeSteps.startHome();
        com.ixlero.testsupport.Idle.untilStoreQuiet(1000);
        View shopBy = row(homeList(controller.get()), SliderHeader.SHOP_CATEGORY_TYPE);
        RecyclerView tiles = shopBy.findViewById(R.id.categoryRv);
        assertTrue(HomeSteps.tapItem(tiles, title));
        return shown(controller.get(), ProductFragment.class);
    }

    /** From the start, the drawer's Men: its tree. */
    TreeCategoryFragment openMensTree() {
        controller = HomeSteps.startHome();
        RecyclerView drawer = controller.get().findViewById(com.ixlero.minionfy.R.id.nav_list);
        HomeSteps.layout(drawer);
        assertTrue(tapText(drawer, "Men"));
        return shown(controller.get(), TreeCategoryFragment.class);
    }

    /** The drawer's Men opens its tree; its Tees lists the tees alone. */
    @Test
    public void drawerCategoryOpensItsTree() {
        TreeCategoryFragment tree = openMensTree();
        List<String> shown = texts(tree.getView().findViewById(R.id.category_Rv));
        assertTrue(shown.contains("Tees"));
        assertTrue(shown.contains("Denim"));
        assertTrue(tapText(tree.getView().findViewById(R.id.category_Rv), "Tees"));
        ProductFragment tees = shown(controller.get(), ProductFragment.class);
        assertTrue(products(tees).contains("Graphic Tee"));
        RecyclerView sections = tees.getView().findViewById(R.id.mainProductRv);
        assertEquals(2, ((RecyclerView) sections.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.productGridRv)).getAdapter().getItemCount());
    }

    /** The phone turned on the drawer's tree: the tree is made again with its categories, and Tees still lists the tees. */
    @Test
    public void turningThePhoneKeepsTheTree() {
        openMensTree();
        controller.recreate();
        TreeCategoryFragment tree = shown(controller.get(), TreeCategoryFragment.class);
        assertTrue(texts(tree.getView()).contains("Men"));
        assertTrue(tapText(tree.getView().findViewById(R.id.category_Rv), "Tees"));
        assertTrue(products(shown(controller.get(), ProductFragment.class)).contains("Graphic Tee"));
    }

    /** The category tab: a category with a menu shows its next level, whose entry lists its products. */
    @Test
    public void categoryTabShowsTheTreeAndProducts() {
        controller = HomeSteps.startHome();
        int tab = Integer.parseInt(Constants.getTabIndex("6"));
        RecyclerView tabs = controller.get().findViewById(com.ixlero.minionfy.R.id.tabsRecyclerView);
        HomeSteps.layout(tabs);
        tabs.getChildAt(tab).performClick();
        NavCategoryFragment categories = shown(controller.get(), NavCategoryFragment.class);
        RecyclerView table = categories.getView().findViewById(R.id.categoriesTable);
        HomeSteps.layout(table);
        assertTrue(tapText(table, "Men"));
        CategoryMenuFragment menu = shown(controller.get(), CategoryMenuFragment.class);
        RecyclerView entries = menu.getView().findViewById(R.id.categoriesTable);
        HomeSteps.layout(entries);
        assertTrue(tapText(entries, "Denim"));
        List<String> shown = products(shown(controller.get(), ProductFragment.class));
        assertTrue(shown.contains("Slim Jeans"));
    }

    /** A drawer link to an app page shows that page's sections. */
    @Test
    public void appPageShowsItsSections() {
        controller = HomeSteps.startHome();
        RecyclerView drawer = controller.get().findViewById(com.ixlero.minionfy.R.id.nav_list);
        HomeSteps.layout(drawer);
        assertTrue(tapText(drawer, "Lookbook"));
        SubCollectionFragment page = shown(controller.get(), SubCollectionFragment.class);
        RecyclerView sections = page.getView().findViewById(R.id.subCategoryRv);
        waitFor(() -> types(sections).contains(SliderHeader.CUSTOM_TEXT_TYPE) && types(sections).contains(SliderHeader.CUSTOM_PRODUCT_CARD));
        assertEquals(SliderHeader.BANNER_TYPE, (int) types(sections).get(0));
    }

    /** A collection from the shop-by section: its products, sorted again, and as a list. */
    @Test
    public void collectionSortsAndSwitchesToAList() {
        ProductFragment screen = openShopBy("Women");
        List<String> first = products(screen);
        assertTrue(first.contains("Wrap Dress"));
        assertFalse(first.contains("Classic Tee"));

        screen.getView().findViewById(R.id.sort_icon).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView options = popup.getContentView().findViewById(R.id.sortOptionsRv);
        HomeSteps.layout(options);
        assertTrue(tapText(options, "Price, High to Low"));
        // the most expensive of the collection comes first
        waitFor(() -> products(screen).indexOf("Denim Jacket") >= 0 && products(screen).indexOf("Denim Jacket") < products(screen).indexOf("Wrap Dress"));

        screen.getView().findViewById(R.id.displayType).performClick();
        RecyclerView list = screen.getView().findViewById(R.id.mainProductRv);
        HomeSteps.layout(list);
        RecyclerView rows = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.productListRv);
        waitFor(() -> rows.getVisibility() == View.VISIBLE && rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
    }

    /** A tag chosen in the collection's filter drawer narrows its products. */
    @Test
    public void collectionFilters() {
        ProductFragment screen = openShopBy("Women");
        products(screen);
        RecyclerView filters = screen.getView().findViewById(R.id.filterRv);
        HomeSteps.layout(filters);
        assertTrue(tapText(filters, "Tags"));
        HomeSteps.layout(filters);
        assertTrue(tapText(filters, "office"));
        screen.getView().findViewById(R.id.searchBtn).performClick();
        waitFor(() -> !products(screen).contains("Wrap Dress"));
        assertTrue(products(screen).contains("Silk Blouse"));
    }

    /** A collection bigger than a page: the first page shows, and the next one follows when the list is scrolled to its end. */
    @Test
    public void collectionPagesOn() {
        ProductFragment screen = openShopBy("All");
        products(screen);
        RecyclerView sections = screen.getView().findViewById(R.id.mainProductRv);
        waitFor(() -> {
            if (sections.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                // a step back first, so that a list already at its end settles there again
                sections.scrollBy(0, -1);
                sections.smoothScrollBy(0, 20000);
            }
            RecyclerView.ViewHolder holder = sections.findViewHolderForAdapterPosition(0);
            RecyclerView grid = holder == null ? null : holder.itemView.findViewById(R.id.productGridRv);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() == 16;
        });
    }

    /** Image tiles that link to a tag and to a vendor list the products that carry them. */
    @Test
    public void productsByTagAndByVendor() {
        controller = HomeSteps.startHome();
        RecyclerView tiles = row(homeList(controller.get()), SliderHeader.Full_IMAGE_CATEGORY).findViewById(R.id.categoryRv);
        HomeSteps.layout(tiles);
        tiles.scrollToPosition(1);
        HomeSteps.layout(tiles);
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        List<String> tagged = products(shown(controller.get(), ProductFragment.class));
        assertTrue(tagged.contains("Linen Shorts"));
        assertFalse(tagged.contains("Oxford Shirt"));
        controller.get().onBackPressed();
        waitFor(() -> find(controller.get().getSupportFragmentManager(), ProductFragment.class) == null);
        tiles.scrollToPosition(2);
        HomeSteps.layout(tiles);
        tiles.findViewHolderForAdapterPosition(2).itemView.performClick();
        List<String> vendor = products(shown(controller.get(), ProductFragment.class));
        assertTrue(vendor.contains("Oxford Shirt"));
        assertFalse(vendor.contains("Wrap Dress"));
    }

    /** Quick add of a simple product from its card, then plus and minus on the card. */
    @Test
    public void quickAddPlusAndMinusFromACard() {
        ProductFragment screen = openShopBy("Accessories");
        RecyclerView list = screen.getView().findViewById(R.id.mainProductRv);
        products(screen);
        View card = cardOf(list, "Gift Wrapping");
        card.findViewById(R.id.addToCartTv).performClick();
        waitFor(() -> line("Gift Wrapping") != null);
        assertEquals(1, line("Gift Wrapping").getProductQuantity());
        cardOf(list, "Gift Wrapping").findViewById(R.id.plusTv).performClick();
        waitFor(() -> line("Gift Wrapping").getProductQuantity() == 2);
        cardOf(list, "Gift Wrapping").findViewById(R.id.minusTv).performClick();
        waitFor(() -> line("Gift Wrapping").getProductQuantity() == 1);
    }

    /** A call-for-price product's card dials the store's number. */
    @Test
    public void callForPriceDialsTheStore() {
        ProductFragment screen = openShopBy("Accessories");
        RecyclerView list = screen.getView().findViewById(R.id.mainProductRv);
        products(screen);
        cardOf(list, "Tailored Suit").findViewById(R.id.addToCartTv).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(controller.get()).getNextStartedActivity()) != null);
        assertTrue(next[0].getAction().equals(Intent.ACTION_DIAL) || next[0].getData().toString().contains("whatsapp"));
    }

    static CartData line(String name) {
        for (CartData cartData : Constants.getCartDataArrayList()) {
            if (cartData.getProduct_name().equals(name)) {
                return cartData;
            }
        }
        return null;
    }

    /** The card of a product in the collection screen's grid. */
    static View cardOf(RecyclerView sections, String name) {
        HomeSteps.layout(sections);
        RecyclerView grid = sections.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.productGridRv);
        HomeSteps.layout(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(name)) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no card of " + name);
    }
}
