/*
 * Shared steps for the search tests: opening the search tab from the home header, reaching its
 * text field and results grid, running a search and waiting for given results. Every step looks
 * views up by id on the fragment's view, so the fragment must be shown and its view created before
 * any of them is called.
 */
package com.ixlero.ownsdk.catalogue;

import static com.ixlero.ownsdk.home.HomeSteps.texts;
import static com.ixlero.ownsdk.home.HomeSteps.waitFor;

import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.minionfy.DashboardActivity;
import com.ixlero.ownsdk.R;
import com.ixlero.ownsdk.UI.Dashboard.Home.CategorySearch.CategorySearchFragment;
import com.ixlero.ownsdk.home.HomeSteps;

import java.util.List;

import org.robolectric.android.controller.ActivityController;

/** Steps on the search tab, reached from the home header's search icon. */
final class SearchSteps {

    /**
     * Holds only static steps and is never instantiated.
     */
    private SearchSteps() {
    }

    static CategorySearchFragment openSearch(ActivityController<DashboardActivity> controller) {
        HomeSteps.home(controller.get()).getView().findViewById(R.id.searchViewIv).performClick();
        return HomeSteps.shown(controller.get(), CategorySearchFragment.class);
    }

    static EditText field(CategorySearchFragment search) {
        return search.getView().findViewById(R.id.searchCtEt);
    }

    /**
     * Types the words, waits for the typing suggestions (the screen gives its suggestion list a new
     * adapter when they land; none come for no words or with the store down), then presses Enter,
     * as a person does: a late suggestion answer would otherwise hide the search's own answer.
     */
    static void search(CategorySearchFragment search, String words) {
        RecyclerView suggestions = search.getView().findViewById(R.id.containProd_rv);
        // Kept so the wait can tell a newly set adapter from the old one by identity, not by item
        // count.
        RecyclerView.Adapter<?> before = suggestions.getAdapter();
        field(search).setText(words);
        // No suggestions come for empty words or when the store-down property is set, so waiting
        // in those cases would never end.
        if (!words.isEmpty() && System.getProperty("standin.store.down") == null) {
            waitFor(() -> suggestions.getAdapter() != before);
        }
        // A key-down Enter is what submits the search; no key-up is sent.
        field(search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    static RecyclerView results(CategorySearchFragment search) {
        return search.getView().findViewById(R.id.searchProducts_Grid);
    }

    /** The results once they are shown. */
    static List<String> resultsShown(CategorySearchFragment search, String expected) {
        // Waits for one expected title rather than any content, so a stale or half-filled grid
        // can't pass, then reads the texts again for the caller.
        waitFor(() -> texts(results(search)).contains(expected));
        return texts(results(search));
    }
}
