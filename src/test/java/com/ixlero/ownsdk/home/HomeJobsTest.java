/*
 * Robolectric tests of the home tab, run against the home page's fetched sections. Each test
 * starts through HomeSteps.startHome, which returns only once the section list holds the blog
 * section. It then finds sections by their view type in the home list, lays them out, and checks
 * their texts, sizes or the screen that a click opens. Two tests send real down and up events
 * through the view tree instead of performClick, so they also prove the target is laid out and
 * sits where it is hit. The controller is kept in a field and destroyed after each test.
 */
package com.ixlero.ownsdk.home;

import static com.ixlero.ownsdk.home.HomeSteps.homeList;
import static com.ixlero.ownsdk.home.HomeSteps.row;
import static com.ixlero.ownsdk.home.HomeSteps.shown;
import static com.ixlero.ownsdk.home.HomeSteps.texts;
import static com.ixlero.ownsdk.home.HomeSteps.types;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.ownsdk.Data.SliderHeader;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.Products.ProductFragment;
import com.ixlero.ownsdk.UI.Dashboard.blog.BlogArticleFragment;
import com.ixlero.ownsdk.UI.Dashboard.video.VideoFragment;
import com.ixlero.testsupport.Idle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The home tab's jobs, from the start on the demo store. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Null when a test failed before startHome returned; tearDown checks for that.
     */
    ActivityController<DashboardActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            // Pause, stop and destroy run in lifecycle order, so the activity's teardown callbacks
            // run.
            controller.pause().stop().destroy();
        }
    }

    /** Every section of the demo home page shows, in the page's order; the Instagram feed, whose host is unreachable, is left out. */
    @Test
    public void homeShowsTheSectionsOfTheLayout() {
        controller = HomeSteps.startHome();
        // One view type per adapter position, in list order.
        List<Integer> types = types(homeList(controller.get()));
        // slideshow, announcement, ticker, the Best Sellers carousel (drawn with the card template), shop-by,
        // image carousel, the New In grid, image grid, card grid, video carousel, video, YouTube, HTML, custom
        // text, before/after, vertical slideshow, spotlight, blog posts
        assertEquals(Arrays.asList(0, 21, 39, 51, 2, 31, 51, 38, 30, 37, 999, 46, 22, 50, 42, 43, 49, 48), types);
        // SliderHeader.INSTAGRAM_FEED_TYPE must not appear at any position in the list.
        assertFalse(types.contains(SliderHeader.INSTAGRAM_FEED_TYPE));
        // the product carousel holds the collection's products from the store
        View carousel = row(homeList(controller.get()), SliderHeader.CUSTOM_PRODUCT_CARD);
        List<String> shown = texts(carousel);
        assertTrue(shown.contains("Best Sellers"));
        assertTrue(shown.contains("Classic Tee"));
    }

    /** New In's first card, Wrap Dress, shows its two colours as small chips side by side, not one swatch across the card. */
    @Test
    public void newInCardShowsSmallSwatchesSideBySide() {
        controller = HomeSteps.startHome();
        RecyclerView list = homeList(controller.get());
        // lastIndexOf picks the last section of the card type, not the first one that row returns.
        int position = types(list).lastIndexOf(SliderHeader.CUSTOM_PRODUCT_CARD);
        list.scrollToPosition(position);
        HomeSteps.layout(list);
        ArrayList<View> names = new ArrayList<>();
        // Searches the section's row for the product name; names.get(0) fails the test if no view
        // shows it.
        list.findViewHolderForAdapterPosition(position).itemView.findViewsWithText(names, "Wrap Dress", View.FIND_VIEWS_WITH_TEXT);
        View card = names.get(0);
        // Climbs from the name's text view up to the direct child of the nearest RecyclerView,
        // which is the whole product card.
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        RecyclerView swatches = card.findViewById(R.id.prodSwatchesRv);
        assertEquals(2, swatches.getChildCount());
        for (int i = 0; i < 2; i++) {
            // Each chip must be wider than zero and, in both width and height, under a quarter of
            // the card's width: a 400 px card allows up to 99 px.
            assertTrue(swatches.getChildAt(i).getWidth() > 0 && swatches.getChildAt(i).getWidth() < card.getWidth() / 4);
            assertTrue(swatches.getChildAt(i).getHeight() < card.getWidth() / 4);
        }
        // The second chip starts at or after the right edge of the first, so chips stacked one
        // above the other would fail.
        assertTrue(swatches.getChildAt(1).getLeft() >= swatches.getChildAt(0).getRight());
    }

    @Test
    public void videoSectionsOpenThePlayer() {
        controller = HomeSteps.startHome();
        RecyclerView list = homeList(controller.get());
        // the video carousel holds the layout's video_carousel_item blocks
        assertTrue(texts(row(list, SliderHeader.LIVE_VIDEO)).contains("Behind the seams"));
        // A plain click on the VIDEO_TYPE row's parent view must bring up the player.
        row(list, SliderHeader.VIDEO_TYPE).findViewById(R.id.parent).performClick();
        VideoFragment player = shown(controller.get(), VideoFragment.class);
        player.getView().findViewById(R.id.closeVideoIv).performClick();
        // Waits until the player is gone, so the shown call below cannot return the old player.
        HomeSteps.waitFor(() -> HomeSteps.find(controller.get().getSupportFragmentManager(), VideoFragment.class) == null);
        // The YOUTUBE_VIDEO_TYPE row opens the same VideoFragment through its video_layout view.
        row(list, SliderHeader.YOUTUBE_VIDEO_TYPE).findViewById(R.id.video_layout).performClick();
        shown(controller.get(), VideoFragment.class);
    }

    /** The video section takes room on Home, a touch where it shows opens the player, and its close button shows and closes it. */
    @Test
    public void aTouchOnTheVideoSectionOpensThePlayer() {
        controller = HomeSteps.startHome();
        RecyclerView list = homeList(controller.get());
        int position = types(list).indexOf(SliderHeader.VIDEO_TYPE);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        // The touch needs the row's real size and position, so the holder must exist and no layout
        // may be pending.
        HomeSteps.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null && !list.isLayoutRequested());
        // Sent to the list, which hands the touch to whatever is drawn at that point.
        touch(list, list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.parent));
        VideoFragment player = shown(controller.get(), VideoFragment.class);
        View close = player.getView().findViewById(R.id.closeVideoIv);
        // The close button must be visible and laid out, or touch's size check would fail.
        HomeSteps.waitFor(() -> close.isShown() && close.getWidth() > 0);
        touch((ViewGroup) player.getView(), close);
        HomeSteps.waitFor(() -> HomeSteps.find(controller.get().getSupportFragmentManager(), VideoFragment.class) == null);
    }

    /** A finger down and up at the middle of target, dispatched to root, which finds what is drawn there. */
    private static void touch(ViewGroup root, View target) {
        // A zero-sized target cannot be hit, so the check fails before any event is sent.
        assertTrue(target.getWidth() > 0 && target.getHeight() > 0);
        Rect rect = new Rect();
        // The drawing rect is in the target's own coordinates.
        target.getDrawingRect(rect);
        // Converts it into root's coordinates, so the centre falls where target is drawn inside
        // root.
        root.offsetDescendantRectToMyCoords(target, rect);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up at the same time and point form one tap at the target's centre.
            MotionEvent event = MotionEvent.obtain(now, now, action, rect.centerX(), rect.centerY(), 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void blogPostsShowAndViewAllListsThem() {
        controller = HomeSteps.startHome();
        View blog = row(homeList(controller.get()), SliderHeader.BLOG_ARTICLE_TYPE);
        assertTrue(texts(blog).contains("From the journal"));
        blog.findViewById(R.id.viewAllTv).performClick();
        BlogArticleFragment articles = shown(controller.get(), BlogArticleFragment.class);
        RecyclerView list = articles.getView().findViewById(R.id.blogRv);
        HomeSteps.layout(list);
        // The article list must hold at least one item and show some text.
        assertTrue(list.getAdapter().getItemCount() > 0);
        assertFalse(texts(list).isEmpty());
    }

    /** The update-app ticker opens the app's page in the store. */
    @Test
    public void updateAppTickerOpensTheStorePage() {
        controller = HomeSteps.startHome();
        RecyclerView tickers = row(homeList(controller.get()), SliderHeader.CUSTOM_ANNOUNCEMENT).findViewById(R.id.dashboard_img_slider);
        // The third ticker item, position 2, is the one checked; it is scrolled to and laid out so
        // its holder exists.
        tickers.scrollToPosition(2);
        HomeSteps.layout(tickers);
        tickers.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.actionBtn).performClick();
        // Robolectric records started intents instead of launching them; this reads the one the
        // button started.
        Intent intent = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the address prefix is checked; the id after "id=" can be anything.
        assertTrue(intent.getData().toString().startsWith("https://play.google.com/store/apps/details?id="));
    }

    /** In the vertical slideshow a tap on Women shows Women's slides: its slide opens the Women collection. */
    @Test
    public void verticalSlideshowCategoryTapShowsItsSlides() {
        controller = HomeSteps.startHome();
        Idle.untilStoreQuiet(1000);
        RecyclerView list = homeList(controller.get());
        RecyclerView categories = row(list, SliderHeader.VERTICAL_SLIDESHOW).findViewById(R.id.displayCategoriesRv);
        // tapItem scrolls the category list item by item and clicks the one showing "Women".
        assertTrue(HomeSteps.tapItem(categories, "Women"));
        // The row is looked up again after the tap, so its slide list reflects the new choice.
        RecyclerView slides = row(list, SliderHeader.VERTICAL_SLIDESHOW).findViewById(R.id.sliderViewCategoriesRv);
        HomeSteps.layout(slides);
        slides.getChildAt(0).performClick();
        ProductFragment screen = shown(controller.get(), ProductFragment.class);
        RecyclerView products = screen.getView().findViewById(R.id.mainProductRv);
        // Waits until the product screen has items and has drawn some text for them.
        HomeSteps.waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0 && !texts(products).isEmpty());
        List<String> shown = texts(products);
        assertTrue(shown.contains("Wrap Dress"));
        // Classic Tee's absence shows the screen lists only the chosen collection.
        assertFalse(shown.contains("Classic Tee"));
    }
}
