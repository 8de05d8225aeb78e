package com.ixlero.ownsdk.catalogue;

import static com.ixlero.ownsdk.catalogue.SearchSteps.openSearch;
import static com.ixlero.ownsdk.catalogue.SearchSteps.results;
import static com.ixlero.ownsdk.catalogue.SearchSteps.search;
import static com.ixlero.ownsdk.home.HomeSteps.texts;
import static com.ixlero.ownsdk.home.HomeSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.CategorySearch.CategorySearchFragment;
import com.ixlero.ownsdk.external_dependencies.RangeSeekbar.RangeSeekBar;
import com.ixlero.ownsdk.home.HomeSteps;
import com.ixlero.testsupport.Idle;
import com.ixlero.testsupport.Standins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The rules and error paths under search: an empty search, no results, a failed query; the filters' price range. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueRulesTest {

    /**
     * This stays null in the range test, which is why tearDown checks it first.
     */
    ActivityController<DashboardActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void emptySearchSendsNothingAndKeepsTheBlocks() {
        controller = HomeSteps.startHome();
        CategorySearchFragment screen = openSearch(controller);
        search(screen, "");
        // An empty search sends nothing, so there is no reply to wait for, and a fixed pause
        // stands in for one.
        Idle.forMillis(1000);
        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.recentSearch_rv).getVisibility());
        assertTrue(texts(results(screen)).isEmpty());
    }

    @Test
    public void searchWithoutResultsSaysSo() {
        controller = HomeSteps.startHome();
        CategorySearchFragment screen = openSearch(controller);
        // A query that no demo product matches.
        search(screen, "zzqx");
        View none = screen.getView().findViewById(R.id.noProdTv);
        // Both parts are needed: the no-products text must show, and the adapter must be set with
        // zero items, not merely unset.
        waitFor(() -> none.getVisibility() == View.VISIBLE && results(screen).getAdapter() != null && results(screen).getAdapter().getItemCount() == 0);
    }

    /** With the store down a search fails: the loader goes and no results show; the screen still searches once it is back. */
    @Test
    public void failedSearchLeavesTheScreenUsable() throws Exception {
        controller = HomeSteps.startHome();
        CategorySearchFragment screen = openSearch(controller);
        Standins.stopStore();
        // The finally block restarts the store even if an assertion fails, so the search after it
        // and later tests find it up.
        try {
            search(screen, "tee");
            waitFor(() -> screen.getView().findViewById(R.id.spinnerLoading).getVisibility() == View.GONE);
            // An extra pause after the loader goes, so results arriving late would still be
            // caught.
            Idle.forMillis(1000);
            assertTrue(texts(results(screen)).isEmpty());
        } finally {
            Standins.restartStore();
        }
        // The same screen, with no reopen, must search again once the store is back.
        search(screen, "tee");
        SearchSteps.resultsShown(screen, "Classic Tee");
    }

    /** A filter's price range narrowed past both thumbs: the thumbs move inside it and stay in order. */
    @Test
    public void narrowedPriceRangeKeepsBothThumbsInside() {
        RangeSeekBar bar = new RangeSeekBar(RuntimeEnvironment.getApplication());
        bar.setMinThumbValue(60);
        bar.setMaxThumbValue(80);
        // A max of 40 sits below both thumbs at 60 and 80, so both are pulled down to 40 and the
        // min thumb stays no higher than the max.
        bar.setMaxValue(40);
        assertEquals(40, bar.getMinThumbValue(), 0);
        assertEquals(40, bar.getMaxThumbValue(), 0);

        bar = new RangeSeekBar(RuntimeEnvironment.getApplication());
        bar.setMinThumbValue(20);
        bar.setMaxThumbValue(30);
        // A min of 50 sits above both thumbs at 20 and 30, so both are pushed up to 50.
        bar.setMinValue(50);
        assertEquals(50, bar.getMinThumbValue(), 0);
        assertEquals(50, bar.getMaxThumbValue(), 0);
    }
}
