/*
 * Robolectric tests of the search tab's main flows on the demo store: suggestions while typing,
 * keyword results narrowed by a filter tag, paging, and the blocks shown before a search. Each
 * test starts home, opens the search fragment through SearchSteps and checks the fragment's
 * RecyclerViews by the texts they show. Asynchronous answers are awaited with waitFor conditions
 * rather than fixed pauses. tearDown closes whatever activity the controller field holds.
 */
package com.ixlero.ownsdk.catalogue;

import static com.ixlero.ownsdk.catalogue.SearchSteps.field;
import static com.ixlero.ownsdk.catalogue.SearchSteps.openSearch;
import static com.ixlero.ownsdk.catalogue.SearchSteps.resultsShown;
import static com.ixlero.ownsdk.catalogue.SearchSteps.search;
import static com.ixlero.ownsdk.home.HomeSteps.tapText;
import static com.ixlero.ownsdk.home.HomeSteps.texts;
import static com.ixlero.ownsdk.home.HomeSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.CategorySearch.CategorySearchFragment;
import com.ixlero.ownsdk.home.HomeSteps;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The search tab's jobs on the demo store. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    ActivityController<DashboardActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void suggestionsShowWhileTyping() {
        controller = HomeSteps.startHome();
        CategorySearchFragment screen = openSearch(controller);
        // Sets the text directly and presses no Enter, so only the typing suggestions are asked
        // for.
        field(screen).setText("den");
        RecyclerView suggestions = screen.getView().findViewById(R.id.containProd_rv);
        // Checks both visibility and a non-empty adapter, since the list can turn visible before
        // an answer fills it.
        waitFor(() -> suggestions.getVisibility() == View.VISIBLE && suggestions.getAdapter() != null && suggestions.getAdapter().getItemCount() > 0);
        // Compared in lower case so a capitalised title still matches the typed letters.
        assertTrue(texts(suggestions).stream().anyMatch(text -> text.toLowerCase().contains("den")));
    }

    /** A keyword search, narrowed by a tag in the filter drawer. */
    @Test
    public void keywordSearchWithAFilter() {
        controller = HomeSteps.startHome();
        CategorySearchFragment screen = openSearch(controller);
        search(screen, "tee");
        // One wanted title present and one unrelated title absent shows the keyword alone already
        // narrows the results before any filter.
        List<String> found = resultsShown(screen, "Classic Tee");
        assertTrue(found.contains("Graphic Tee"));
        assertFalse(found.contains("Slim Jeans"));

        RecyclerView filters = screen.getView().findViewById(R.id.filterRv);
        // The filter list is laid out first so tapText can find its rows; it returns whether a row
        // with that text was tapped.
        HomeSteps.layout(filters);
        assertTrue(tapText(filters, "Tags"));
        // Laid out again so the rows shown after tapping 'Tags' exist before 'basics' is tapped.
        HomeSteps.layout(filters);
        assertTrue(tapText(filters, "basics"));
        // The chosen tag only takes effect once the search button runs the query again.
        screen.getView().findViewById(R.id.searchBtn).performClick();
        // Waits for the untagged title to drop out, then checks the tagged one stayed, so an empty
        // grid can't pass on its own.
        waitFor(() -> !texts(SearchSteps.results(screen)).contains("Graphic Tee"));
        assertTrue(texts(SearchSteps.results(screen)).contains("Classic Tee"));
    }

    /** A search with more results than a page: the next page follows when the results are scrolled to their end. */
    @Test
    public void keywordSearchPagesOn() {
        controller = HomeSteps.startHome();
        CategorySearchFragment screen = openSearch(controller);
        search(screen, "cotton");
        RecyclerView results = SearchSteps.results(screen);
        // The first page brings 12 results.
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 12);
        // Each pass scrolls 500 pixels further and checks again, so the end of the list is reached
        // whatever its height; a count of 16 means a second page added 4 more.
        waitFor(() -> {
            results.scrollBy(0, 500);
            return results.getAdapter().getItemCount() == 16;
        });
    }

    /** Top searches and the featured collection show before a search; a search is kept as a recent one, which can be deleted. */
    @Test
    public void recentTopAndFeaturedBlocks() {
        controller = HomeSteps.startHome();
        CategorySearchFragment screen = openSearch(controller);
        RecyclerView blocks = screen.getView().findViewById(R.id.recentSearch_rv);
        // The featured block fills asynchronously; waiting for both its heading and one of its
        // products means its content has arrived, not just its title.
        waitFor(() -> texts(blocks).contains("Featured") && texts(blocks).contains("Classic Tee"));
        assertTrue(texts(blocks).contains("Top searches"));
        assertTrue(texts(blocks).contains("denim"));

        search(screen, "cap");
        resultsShown(screen, "Baseball Cap");
        // Closing the search returns to the blocks, which now include the query just made.
        screen.getView().findViewById(R.id.closeSearchIv).performClick();
        waitFor(() -> texts(blocks).contains("Recent searches"));
        // The entry right after the 'Recent searches' heading is the newest query, here "cap".
        assertEquals("cap", texts(blocks).get(texts(blocks).indexOf("Recent searches") + 1));

        HomeSteps.layout(blocks);
        // The blocks list nests its own list in its first child; that inner list's first row
        // carries the delete button.
        View recentRow = ((RecyclerView) blocks.getChildAt(0).findViewById(R.id.recentSearch_rv)).getChildAt(0);
        recentRow.findViewById(R.id.deleteIv).performClick();
        // With its only entry deleted, the recent block disappears along with its heading.
        waitFor(() -> !texts(blocks).contains("Recent searches"));
    }
}
